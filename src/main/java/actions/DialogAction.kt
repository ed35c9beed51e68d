package actions

import android.content.Intent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import dialog.LoadingDialog

/** "Go to profile" of the no-photo warning: closes the dialog and opens the own profile. */
class DialogAction(val activity: MainActivity, val kind: Int) : dialogaction.DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
        activity.startActivity(Intent(activity, ProfileActivity::class.java))
    }
}
