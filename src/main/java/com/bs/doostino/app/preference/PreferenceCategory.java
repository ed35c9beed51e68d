/*
 * Swaps the category header for the preference_category layout, inflated without attaching so the
 * preference list adds it.
 */
package com.bs.doostino.app.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.std.ichat.app.R;

public class PreferenceCategory extends android.preference.PreferenceCategory {

    public final LayoutInflater inflater;

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater comes from the construction context and is reused for every header view.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        return inflater.inflate(R.layout.preference_category, parent, false);
    }
}
