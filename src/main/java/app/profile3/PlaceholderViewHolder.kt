/*
 * Bare holder for a row view, with placeholderType giving its view type, 0.
 */
package app.profile3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val placeholderType = 0
    }
}
