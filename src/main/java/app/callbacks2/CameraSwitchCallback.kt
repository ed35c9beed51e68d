package app.callbacks2

import android.content.Intent
import android.net.Uri
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.MessageModel
import dialog.LoadingDialog
import dialogaction.DialogAction
import app.profile3.UserProfilePopup

// Only the app's dialog actions are kept; the CameraX future resolver and SearchView insets
// branches merged into this class called library internals and are left out.
class CameraSwitchCallback(val kind: Any?, val key: Int) : DialogAction {

    override fun onClick(dialog: LoadingDialog?) {
        // key 3 expects a ProfileActivity. Any other key expects a UserProfilePopup.
        when (key) {
            3 -> {
                val activity = kind as ProfileActivity
                // Opens the system app-details settings screen for this package.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            else -> {
                val popup = kind as UserProfilePopup
                val context = popup.context
                val intent = Intent(context, CallActivity::class.java)
                // profile!! throws if the popup has no profile set.
                val id = popup.profile!!.id
                intent.putExtra("model", MessageModel("audio_call", "", id, null))
                popup.context.startActivity(intent)
            }
        }
    }
}
