/*
 * Reacts to the tap-target tutorial sequence shown over MainActivity. Step 4 stores
 * tapraget_once_opened before opening the menu. Cancelling stores the same flag and, two seconds
 * later through the activity's handler, runs ActivityDelayedTask with code 2. A normal finish does
 * nothing here.
 */
package app.main.dialog

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import app.tasks.ActivityDelayedTask
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity

class MainTapTargetListener(val activity: MainActivity) : TapTargetSequence.Listener {
    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
        // Only steps 1 and 4 react when the sequence moves past them; any other step does nothing.
        when (lastTarget.id()) {
            1 -> {
                activity.imgAction()
                return
            }
            4 -> {
                SessionStore.setBoolean(activity, "tapraget_once_opened", true)
                activity.imgmenu()
                return
            }
        }
    }

    override fun onSequenceFinish() {}

    /**
     * Cancelling at any step still stores the flag, so it ends up true whether the user cancels or
     * moves past step 4.
     */
    override fun onSequenceCanceled(lastTarget: TapTarget) {
        SessionStore.setBoolean(activity, "tapraget_once_opened", true)
        activity.handler.postDelayed(ActivityDelayedTask(activity, 2), 2000L)
    }
}
