/*
 * Kind 0 opens the clicked message's image through the target's listener, and the call is skipped
 * if either is null. Other kinds only validate their inputs.
 */
package app.chat.listeners

import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder.MessageActions
import android.view.View
import com.bs.doostino.app.model.ChatHistory
import com.skydoves.balloon.Balloon

class MessageClickListener(
    val target: MessageActions?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val history = payload as ChatHistory
                target?.listener?.openImage(history.imageUrl)
            }

            else -> {
                // A null target throws here, and a null or non-Balloon payload throws on the cast
                // below.
                requireNotNull(target)
                requireNotNull(payload as Balloon)
            }
        }
    }
}
