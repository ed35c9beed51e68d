/*
 * Replaces the stock checkbox row with a custom layout whose switch reads and writes a boolean in
 * the default shared preferences, under this preference's key. onCreateView supplies the layout.
 * onBindView then colours the title by enabled state, sets the switch from the stored value and
 * installs a listener that saves each change. Taps on the text area are forwarded to the switch.
 */
package com.bs.doostino.app.preference;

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

    public SwitchCompat switchView;
    public final SharedPreferences preferences;
    public final LayoutInflater inflater;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View parent) {
        super.onBindView(parent);
        switchView = parent.findViewById(R.id.swSwitch);
        TextView textTitle = parent.findViewById(android.R.id.title);
        View tLayout = parent.findViewById(R.id.textLayout);
        // Tapping the text area toggles the switch
        tLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchView.performClick();
            }
        });
        // -1 is opaque white, used for enabled rows.
        textTitle.setTextColor(isEnabled() ? -1 : Color.LTGRAY);
        String key = getKey();
        // An absent key reads as checked.
        boolean isChecked = preferences.getBoolean(key, true);
        // Detaching the listener first stops setChecked from saving the restored value through a
        // listener left over from an earlier bind.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(isChecked);
        switchView.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply updates memory at once and writes to disk asynchronously.
                preferences.edit().putBoolean(getKey(), isChecked).apply();
            }
        });
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        // Inflated without attaching, because the preference list adds the returned row itself.
        return inflater.inflate(R.layout.preference_checkbox, parent, false);
    }
}
