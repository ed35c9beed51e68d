package avatar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * "Choose a picture" of the avatar dialog: opens the system image picker; the picture goes on to
 * the square crop (CropResultCallback).
 */
class AvatarSourceListener(private val activity: ProfileEditActivity, private val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        activity.avatarDialog?.dismiss()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            activity.galleryLauncher.launch(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
        }
    }
}
