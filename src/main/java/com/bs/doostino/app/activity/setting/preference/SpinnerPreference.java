/*
 * Lets the user pick a notification sound from a spinner in a custom row. Display names and stored
 * values come from two string arrays matched by index, and the selected value is kept in the
 * default SharedPreferences under the preference's key. Choosing an item sets the music stream
 * volume from the stored notif_volume, saves the value and plays that sound from notif/ as a
 * preview.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.doostino.app.AppHelper;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.std.ichat.app.R;

import androidx.core.content.res.ResourcesCompat;

public class SpinnerPreference extends Preference {

    public final LayoutInflater inflater;
    public MaterialSpinner spinner;
    public final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    public static final int defaultIndex = 0;

    public SpinnerPreference(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public SpinnerPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        this.spinner = view.findViewById(R.id.spinner);
        TextView title = view.findViewById(android.R.id.title);

        title.setTextColor(this.isEnabled() ? Color.WHITE : Color.LTGRAY);

        // Both arrays must have the same length and order, because a spinner position picks the
        // value at that same index.
        String[] notifSoundName = getContext().getResources().getStringArray(R.array.notif_sound_names);
        String[] notifSoundValue = getContext().getResources().getStringArray(R.array.notif_sound_value);

        spinner.setItems(notifSoundName);
        // setItems shows the first sound; the one stored earlier is chosen after it.
        int stored = java.util.Arrays.asList(notifSoundValue).indexOf(prefs.getString(getKey(), notifSoundValue[0]));
        // indexOf returns -1 for a stored value that is no longer in the array; like 0, that
        // leaves the first item showing.
        if (stored > 0) spinner.setSelectedIndex(stored);

        Typeface largeTextTypeface = ResourcesCompat.getFont(getContext(), R.font.iranyekanmobile);
        spinner.setTypeface(largeTextTypeface);

        // Replaces any listener from an earlier bind, since the spinner holds a single
        // item-selected listener.
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The stream volume is set from the stored "notif_volume" before the preview
                // plays, scaled from the volume slider's 0 to 10 to the stream maximum. For example,
                // 5 with a maximum of 20 gives 10.
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * prefs.getFloat("notif_volume", 5f) / 10f), 0);
                }

                // The value saved is the one at the chosen position, not the display name. For
                // example, position 2 saves the third entry of notif_sound_value and plays notif/
                // followed by that entry.
                prefs.edit().putString(getKey(), notifSoundValue[position]).apply();

                AppHelper.playSound(getContext(), "notif/" + notifSoundValue[position], false);
            }
        });
    }

    @Override
    public final View onCreateView(ViewGroup p1) {
        super.onCreateView(p1);
        return this.inflater.inflate(R.layout.preference_spinner, p1, false);
    }
}
