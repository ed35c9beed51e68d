/*
 * A plain view holder with no extra state, whose bindingAdapterPosition ActionClickListener reads
 * for type 0 clicks.
 */
package app.ui.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LikeListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
