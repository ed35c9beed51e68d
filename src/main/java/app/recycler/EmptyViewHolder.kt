/*
 * RecyclerView holder that only wraps its item view and declares VIEW_TYPE 0.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        val VIEW_TYPE = 0
    }
}
