package chatmenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder as a message item in the message list.
 */
class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {
    companion object {
        /**
         * Fixed view type value 0 for this holder.
         */
        const val viewType: Int = 0
    }
}
