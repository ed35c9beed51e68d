package settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.std.ichat.app.R;

/**
 * The settings screen's body: the preferences of res/xml/preferences.xml, each stored in the
 * default SharedPreferences under its key.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
