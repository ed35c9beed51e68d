/*
 * Long presses pass the holder's current adapter position to a callback.
 */
package app.ui.holder

import android.view.View

class ActionLongClickListener(
    private val action: (pos: Int) -> Unit,
    private val holder: LoadingViewHolder2
) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action(holder.bindingAdapterPosition)
        // Reports the long press as not consumed.
        return false
    }
}
