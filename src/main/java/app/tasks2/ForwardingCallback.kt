package app.tasks2

import com.bs.doostino.app.activity.SplashActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/** OK of the splash's VPN warning: the dialog closes and the clone-app check follows. */
class ForwardingCallback(private val activity: SplashActivity, private val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
        activity.checkCloneApp()
    }
}
