package app.imageload

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe on a chat message: toward the holder's reply direction quotes it (onReply), toward its
 * action direction runs the admin/owner action (onAction). Holders that are no
 * SwipeDirectionProvider don't swipe; the row springs back after either swipe.
 */
class ReplySwipeCallback(
    private val onReply: (Int) -> Unit,
    private val onAction: (Int) -> Unit,
) : ItemTouchHelper.Callback() {

    /** Directions as ItemTouchHelper flags (LEFT 16, RIGHT 32); 0 turns a swipe off. */
    interface SwipeDirectionProvider {
        fun getReplySwipeDirection(): Int
        fun getActionSwipeDirection(): Int
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val provider = viewHolder as? SwipeDirectionProvider ?: return 0
        return makeMovementFlags(0, provider.getReplySwipeDirection() or provider.getActionSwipeDirection())
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        viewHolder.bindingAdapter?.notifyItemChanged(position)
        if (position == RecyclerView.NO_POSITION) return
        if (direction == (viewHolder as SwipeDirectionProvider).getReplySwipeDirection()) onReply(position) else onAction(position)
    }
}
