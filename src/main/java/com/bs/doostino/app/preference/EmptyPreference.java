/*
 * Shows a preference with the preference_empty layout and no extra binding: onBindView only defers
 * to the base class.
 */
package com.bs.doostino.app.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.std.ichat.app.R;

public class EmptyPreference extends Preference {

    public final LayoutInflater inflater;

    public EmptyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View parent) {
        super.onBindView(parent);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        // attachToRoot is false because the preference list, not this method, adds the returned
        // row to its parent.
        return inflater.inflate(R.layout.preference_empty, parent, false);
    }
}
