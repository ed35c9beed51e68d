package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /** The row's root view (its itemView). */
    val containerView: View
        get() = itemView

    companion object {
        /**
         * VIEW_TYPE is 0, the same value HeaderViewHolder and EmptyViewHolder declare.
         */
        val VIEW_TYPE = 0
    }
}
