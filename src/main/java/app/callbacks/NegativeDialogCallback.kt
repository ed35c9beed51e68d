package app.callbacks

import android.content.Intent
import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.profile.ProfileActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/** "Go to profile" of the no-photo warning in a profile popup: opens the own profile screen. */
class NegativeDialogCallback(private val popup: UserProfilePopup, private val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        popup.hostContext.startActivity(Intent(popup.hostContext, ProfileActivity::class.java))
    }
}
