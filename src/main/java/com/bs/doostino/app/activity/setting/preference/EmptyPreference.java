/*
 * Adds a preference row with no behaviour of its own, drawn from the preference_empty layout.
 * onBindView only defers to the framework.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.std.ichat.app.R;

public class EmptyPreference extends Preference {

    public final LayoutInflater inflater;

    public EmptyPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    public final View onCreateView(ViewGroup p1) {
        super.onCreateView(p1);
        // The view built by super is discarded, and the inflated layout is returned unattached for
        // the list to add.
        return this.inflater.inflate(R.layout.preference_empty, p1, false);
    }
}
