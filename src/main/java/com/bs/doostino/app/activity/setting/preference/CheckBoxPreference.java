/*
 * Shows a boolean setting as a switch in a custom row layout. The value is read from and written
 * directly to the default SharedPreferences under the preference's key, and is true when nothing
 * is stored. Tapping the text area toggles the switch, and each toggle is saved at once.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.std.ichat.app.R;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {

    public final LayoutInflater inflater;
    public SwitchCompat switchView;
    /**
     * Initialised after the super constructor returns, so getContext already returns the context
     * passed in.
     */
    public final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

    public CheckBoxPreference(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public CheckBoxPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        this.switchView = view.findViewById(R.id.swSwitch);
        TextView title = view.findViewById(android.R.id.title);
        View textLayout = view.findViewById(R.id.textLayout);

        // Forwards taps on the text to the switch, so the whole row toggles it.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchView.performClick();
            }
        });

        title.setTextColor(this.isEnabled() ? Color.WHITE : Color.LTGRAY);

        String key = getKey();

        boolean defaultValue = true;

        boolean isDone = prefs.getBoolean(key, defaultValue);

        this.switchView.setChecked(isDone);

        this.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2) {
                // The value goes straight to SharedPreferences with apply, bypassing the parent
                // CheckBoxPreference's own checked state. getKey is read at the moment of the
                // toggle.
                prefs.edit().putBoolean(getKey(), p2).apply();
            }
        });
    }

    @Override
    public final View onCreateView(ViewGroup p1) {
        super.onCreateView(p1);
        // The row comes from preference_checkbox instead of the framework layout. The view built
        // by super is discarded, and the list adds the returned view itself, hence false for
        // attach.
        return this.inflater.inflate(R.layout.preference_checkbox, p1, false);
    }
}
