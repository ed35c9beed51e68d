package listeners

import android.view.View
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder
import com.bs.doostino.app.model.ChatHistory

/**
 * A tap on a sent image opens it full size through the holder's actions.
 */
class ImageClickListener(
    private val actions: IncomingTextMessageViewHolder.MessageActions?,
    private val message: ChatHistory
) : View.OnClickListener {
    override fun onClick(v: View) {
        actions?.listener?.openImage(message.imageUrl)
    }
}
