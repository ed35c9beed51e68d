package app.main.dialog

import app.taptarget.TapTarget
import app.taptarget.TargetSequence.TapTargetListener
import app.tasks.ActivityDelayedTask
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity

class MainTapTargetListener(val activity: MainActivity) : TapTargetListener {
    override fun onTargetClick(lastTarget: TapTarget) {
        // Only steps 1 and 4 react to a click; any other step does nothing here.
        when (lastTarget.step) {
            1 -> {
                activity.imgAction()
                return
            }
            4 -> {
                // Step 4 and cancelling both set this flag, so the sequence counts as opened
                // either way.
                SessionStore.putBoolean(activity, "tapraget_once_opened", true)
                activity.imgmenu()
                return
            }
        }
    }

    override fun onTargetLongClick(lastTarget: TapTarget) {}

    override fun onTargetCancel() {
        SessionStore.putBoolean(activity, "tapraget_once_opened", true)
        // Task 2 runs 2000 ms after cancelling.
        activity.handler.postDelayed(ActivityDelayedTask(activity, 2), 2000L)
    }
}
