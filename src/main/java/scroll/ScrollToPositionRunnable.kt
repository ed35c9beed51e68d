package scroll

import androidx.recyclerview.widget.RecyclerView

/** Scrolls [list] smoothly to [position] once it runs (posted after the list is filled). */
class ScrollToPositionRunnable(private val list: RecyclerView, private val position: Int) : Runnable {
    override fun run() {
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.smoothScrollToPosition(minOf(position, count - 1))
    }
}
