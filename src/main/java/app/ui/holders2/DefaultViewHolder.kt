/*
 * Wraps an item view in a plain RecyclerView holder and defines view type 0.
 */
package app.ui.holders2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
