package handlers

import android.content.Intent
import android.provider.Settings
import com.bs.doostino.app.activity.main.MainActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/** "Turn on location" of the GPS-off dialog: opens the system location settings. */
class LocationSettingsAction(val activity: MainActivity, val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
