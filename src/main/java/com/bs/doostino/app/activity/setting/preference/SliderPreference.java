/*
 * Shows a float setting as a Material slider, stored under the preference's key in the default
 * SharedPreferences and starting at 5 when nothing is stored. The value is saved only when a drag
 * ends, not while the thumb moves. At that point the music stream volume is set from the stored
 * notif_volume, and the chosen notification sound plays as a preview.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.doostino.app.AppHelper;
import com.google.android.material.slider.Slider;
import com.std.ichat.app.R;

public class SliderPreference extends Preference {

    public final LayoutInflater inflater;
    public Slider slider;
    public final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

    public SliderPreference(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public SliderPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        this.slider = view.findViewById(R.id.slider);
        TextView title = view.findViewById(android.R.id.title);
        view.findViewById(R.id.textLayout);

        title.setTextColor(this.isEnabled() ? Color.WHITE : Color.LTGRAY);

        String key = getKey();
        float defaultValue = 5f;
        float value = prefs.getFloat(key, defaultValue);

        // The stored value has to lie within the slider's valueFrom to valueTo range, because
        // Slider does not accept values outside it.
        this.slider.setValue(value);

        // Clearing first keeps one listener per slider when the row is bound again; without it,
        // each bind would add another save and preview.
        this.slider.clearOnSliderTouchListeners();
        this.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {

            @Override
            public void onStartTrackingTouch(Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {

                prefs.edit().putFloat(getKey(), slider.getValue()).apply();

                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // Worked through with a range of 0 to 10, a stored volume of 7 and a stream
                    // maximum of 15: 15 × 7 / 10 = 10.5, which becomes 10. The stored notif_volume
                    // matches the slider only when this preference's key is notif_volume.
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // notif_volume's position within the slider's range is scaled to the stream
                    // maximum, and any fraction is truncated. Flag 0 shows no volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * (prefs.getFloat("notif_volume", 5f) - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom())), 0);
                }


                // Plays the sound under notif/ named by notif_name, or the default file when none
                // is stored.
                AppHelper.playSound(getContext(), "notif/" + prefs.getString("notif_name", "ding-126626.mp3"), false);
            }
        });
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        return this.inflater.inflate(R.layout.preference_slider, parent, false);
    }
}
