/*
 * On long press, passes the holder's current adapter position to DeleteDocumentConfirm and returns
 * false, leaving the event unconsumed.
 */
package app.recycler

import android.view.View
import app.profile3.DeleteDocumentConfirm

class ItemLongClickListener(private val action: DeleteDocumentConfirm, private val holder: ItemViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(view: View) =
        action.invoke(holder.bindingAdapterPosition).run { false }
}
