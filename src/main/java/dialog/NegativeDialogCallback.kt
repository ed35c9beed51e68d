package dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import dialogaction.DialogAction

/** "Upgrade" of the update dialog: opens the app's page in the store app. */
class NegativeDialogCallback(private val activity: Activity, private val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
