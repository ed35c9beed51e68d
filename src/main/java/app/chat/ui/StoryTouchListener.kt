/*
 * Handles touches in a way chosen by kind. Kind 0 returns false, so the event goes on to the
 * view's own handling. Any other kind treats owner as StoryViewActivity and holds the story
 * progress animation while a finger is down, pausing it on ACTION_DOWN and resuming it on
 * ACTION_UP.
 */
package app.chat.ui

import android.view.MotionEvent
import android.view.View
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.widgets.StoryPlayerProgressView

internal class StoryTouchListener(
    private val owner: Any?,
    private val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                val list: ChatListFragment = owner as ChatListFragment
                return false
            }
            else -> {
                val activity: StoryViewActivity = owner as StoryViewActivity
                when (motionEvent?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val spv: StoryPlayerProgressView = activity.binding.storiesProgressView
                        // Each branch checks the animator's state first, so a down on a stopped
                        // animator or an up on a running one does nothing.
                        if (spv.animator != null && spv.animator!!.isRunning()) {
                            spv.animator!!.pause()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val spv: StoryPlayerProgressView = activity.binding.storiesProgressView
                        if (spv.animator != null && spv.animator!!.isPaused()) {
                            spv.animator!!.resume()
                        }
                    }
                }
                // Every event is consumed here, including moves.
                return true
            }
        }
    }
}
