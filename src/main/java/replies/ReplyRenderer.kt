package replies

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.Reply
import com.std.ichat.app.R
import com.stfalcon.chatkit.commons.ImageLoader

/**
 * Fills the quoted-reply block of a message row (replyLayout, txtReply, imgThumbReply), or hides
 * it when the message quotes nothing. A quoted text shows as is; a quoted file shows its sender's
 * name and, when it has a url, a thumbnail.
 */
class ReplyRenderer(private val reply: Reply?, private val itemView: View, private val imageLoader: ImageLoader?) {

    fun render() {
        val layout = itemView.findViewById<View>(R.id.replyLayout) ?: return
        if (reply == null) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        val message = reply.message
        val url = (message as? ChatHistory.MessageType)?.url ?: (message as? Map<*, *>)?.get("url") as? String
        itemView.findViewById<TextView>(R.id.txtReply)?.text = message as? String ?: reply.name
        val thumb = itemView.findViewById<ImageView>(R.id.imgThumbReply) ?: return
        thumb.visibility = if (url == null) View.GONE else View.VISIBLE
        if (url != null) imageLoader?.loadImage(thumb, url, null)
    }
}
