package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the admin gift list; UserGiftRowBinder finds its views through itemView.
 */
class UserGiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
