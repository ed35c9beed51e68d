/*
 * Gives each item but the adapter's last a right-hand gap of space pixels.
 */
package app.profile.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels after every row but the last.
 */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items last is 4, so positions 0 to 3 get the gap; a missing adapter gives -1, so
        // none do.
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = space
        }
    }
}
