/*
 * Shows a text-entry setting in the preference_editbox row layout and recolours its title and
 * summary by whether the preference is enabled. Editing behaviour comes unchanged from the
 * framework EditTextPreference.
 */
package com.bs.doostino.app.activity.setting.preference;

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

    public EditTextPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        TextView title = view.findViewById(android.R.id.title);
        // The title is white when enabled and light grey when disabled; the summary below uses
        // dark grey rgb(88, 88, 88) when enabled.
        title.setTextColor(this.isEnabled() ? Color.WHITE : Color.LTGRAY);

        TextView summary = view.findViewById(android.R.id.summary);
        summary.setTextColor(this.isEnabled() ? Color.rgb(88, 88, 88) : Color.LTGRAY);
    }

    @Override
    public final View onCreateView(ViewGroup p1) {
        super.onCreateView(p1);
        // The view built by super is discarded, and only the inflated row is used.
        return this.inflater.inflate(R.layout.preference_editbox, p1, false);
    }
}
