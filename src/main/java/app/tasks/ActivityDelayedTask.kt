package app.tasks

import com.bs.doostino.app.activity.main.MainActivity

/** Runs a while after the showcase was cancelled: offers the coin balloon instead. */
class ActivityDelayedTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.showCreditBalloon()
    }
}
