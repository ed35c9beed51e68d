/*
 * A plain row holder with no binding code, whose view type constant is 0.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
