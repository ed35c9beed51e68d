package app.bottomsheet

import androidx.recyclerview.widget.RecyclerView

/** Calls onEnd when the list is scrolled down to its last row: the caller loads the next page. */
open class ScrollListener(private val onEnd: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) onEnd()
    }
}
