package listeners

import android.view.View
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder
import com.bs.doostino.app.model.ChatHistory
import com.zyyoona7.popup.EasyPopup

/**
 * The image bubble popup's report item: closes the popup and opens the report sheet.
 */
class ImageReportClickListener(
    private val popup: EasyPopup,
    private val actions: IncomingTextMessageViewHolder.MessageActions?,
    private val message: ChatHistory
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
        val listener = actions?.listener ?: return
        ChatActivity.pinMessage(listener.activity, message)
    }
}
