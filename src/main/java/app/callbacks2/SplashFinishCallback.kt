/*
 * On dialog confirm, key 2 runs SplashActivity's confirm action and any other key finishes
 * ProfileEditActivity. kind must be the matching activity or the cast throws ClassCastException.
 */
package app.callbacks2

import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

class SplashFinishCallback(val kind: Any?, val key: Int) : DialogAction {

    override fun onClick(dialog: LoadingDialog?) {
        when (key) {
            2 -> {
                val activity = kind as SplashActivity
                SplashActivity.DialogCallback.ConfirmAction(activity).invoke()
            }
            else -> {
                val activity = kind as ProfileEditActivity
                activity.finish()
            }
        }
    }

}
