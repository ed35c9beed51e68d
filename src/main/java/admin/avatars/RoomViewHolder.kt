/*
 * Plain RecyclerView holder with no fields; ChatControlClickListener reads its
 * bindingAdapterPosition.
 */
package admin.avatars

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RoomViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView)
