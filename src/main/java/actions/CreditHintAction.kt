package actions

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity

/**
 * Runs a while after the main screen opens: the first time, the showcase of the toolbar buttons
 * starts; once it has been seen ("tapraget_once_opened"), the coin balloon is offered instead.
 */
class CreditHintAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        if (!SessionStore.getBoolean("tapraget_once_opened")) {
            activity.tapTarget.start()
        } else {
            activity.showCreditBalloon()
        }
    }
}
