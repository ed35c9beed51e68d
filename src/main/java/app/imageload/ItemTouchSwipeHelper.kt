package app.imageload

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row left or right hands its position to the listener (which asks before deleting);
 * the row is drawn back in place, since the listener decides whether it goes.
 */
class ItemTouchSwipeHelper(context: Context, private val listener: Listener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    fun interface Listener {
        fun onItemClick(position: Int)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        viewHolder.bindingAdapter?.notifyItemChanged(position)
        if (position != RecyclerView.NO_POSITION) listener.onItemClick(position)
    }
}
