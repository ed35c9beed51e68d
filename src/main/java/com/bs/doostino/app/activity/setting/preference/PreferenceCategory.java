/*
 * Draws preference category headers with the preference_category layout instead of the
 * framework's, leaving the category's grouping behaviour unchanged.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.std.ichat.app.R;

public class PreferenceCategory extends android.preference.PreferenceCategory {

    public final LayoutInflater inflater;

    public PreferenceCategory(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View onCreateView(ViewGroup p1) {
        super.onCreateView(p1);
        // The view built by super is discarded, and the row is returned unattached so the list
        // adds it itself.
        return this.inflater.inflate(R.layout.preference_category, p1, false);
    }
}
