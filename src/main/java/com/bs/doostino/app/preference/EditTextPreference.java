/*
 * Gives the edit-text preference its own row layout and recolours the standard title and summary
 * views by enabled state each time the row is bound.
 */
package com.bs.doostino.app.preference;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.std.ichat.app.R;

public class EditTextPreference extends android.preference.EditTextPreference {

    public final LayoutInflater inflater;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View parent) {
        super.onBindView(parent);
        TextView textTitle = parent.findViewById(android.R.id.title);
        TextView textSummary = ((TextView) parent.findViewById(android.R.id.summary));
        // Enabled rows get a white title (-1) and a dark grey summary (88, 88, 88); disabled rows
        // show both in light grey.
        textTitle.setTextColor(isEnabled() ? -1 : Color.LTGRAY);
        textSummary.setTextColor(isEnabled() ? Color.rgb(88, 88, 88) : Color.LTGRAY);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        // Inflated without attaching, so the preference list adds the row.
        return inflater.inflate(R.layout.preference_editbox, parent, false);
    }
}
