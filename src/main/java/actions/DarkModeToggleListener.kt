package actions

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.bs.doostino.app.widgets.toggle.widget.DayNightSwitch

/**
 * The drawer's day/night switch: "on" is light. The choice is kept as "darkmode" and applied at
 * once.
 */
class DarkModeToggleListener(val preferences: SharedPreferences, val kind: Int) : DayNightSwitch.OnToggledListener {
    override fun onSwitched(isOn: Boolean) {
        preferences.edit().putBoolean("darkmode", !isOn).apply()
        AppCompatDelegate.setDefaultNightMode(
            if (!isOn) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
