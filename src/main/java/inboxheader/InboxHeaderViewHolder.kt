package inboxheader

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import com.std.ichat.app.R
import com.stfalcon.chatkit.commons.ViewHolder
import java.util.Date

/**
 * Date header of the support answers list (R.layout.view_inbox_header). A Date header shows its
 * day; a String header is shown as it is.
 */
class InboxHeaderViewHolder(itemView: View) : ViewHolder<Any>(itemView) {
    private val text: TextView = itemView.findViewById(R.id.messageText)

    override fun onBind(data: Any?) {
        text.text = when (data) {
            is Date -> DateFormat.format("d MMMM yyyy", data)
            else -> data?.toString() ?: ""
        }
    }
}
