/*
 * Handles the outcome of a runtime permission request from ProfileActivity. Any denial shows a
 * warning dialog whose action goes to CameraSwitchCallback with code 3. Acceptance opens the
 * system content picker for images through activity.launcher, and a toast appears when no app can
 * handle the request.
 */
package app.profile.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import app.callbacks2.CameraSwitchCallback
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.std.ichat.app.R
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.callbacks.PermissionListener

class GalleryPermissionListener(private val activity: ProfileActivity) :
    PermissionListener {
    override fun onDenied(
        runtimePermission: RuntimePermission,
        denied: List<String>,
        foreverDenied: List<String>
    ) {
        // The denied and foreverDenied lists are not inspected, so temporary and permanent denials
        // both lead to this same dialog.
        AppHelper.showSimpleDialog(
            activity,
            "\u0628\u0631\u0648 \u0628\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a",
            activity.getString(R.string.cancel),
            null,
            "\u0634\u0645\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc\u200c\u0647\u0627\u06cc \u0644\u0627\u0632\u0645 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0646\u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f\u060c \u0628\u0647 \u0642\u0633\u0645\u062a \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0631\u0648\u06cc\u062f \u0648 \u062f\u0633\u062a\u0631\u0633\u06cc\u200c\u0647\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f.",
            CameraSwitchCallback(
                activity,
                3
            ),
            R.drawable.dialog_warning
        )
    }

    override fun onAccepted(runtimePermission: RuntimePermission, accepted: List<String>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/*"

        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            // The launcher throws ActivityNotFoundException when no installed app resolves the
            // intent. The exception is caught here and reported as a short toast instead of
            // crashing.
            activity.launcher.launch(intent)
        }catch (_: ActivityNotFoundException){
            Toast.makeText(activity, "Please install a File Manager.",
                Toast.LENGTH_SHORT).show()

        }
    }
}
