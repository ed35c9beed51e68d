package rowholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the admin user-message list; UserMessageBinder finds its views through itemView.
 */
class UserMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
