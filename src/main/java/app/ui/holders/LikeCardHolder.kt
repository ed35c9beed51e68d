package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import admin.imei.ActionClickListener

/**
 * Holder of one like card (view_user_like_card).
 */
class LikeCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** A tap on the child viewId reports the card's current position to listener. */
    fun setChildClickListener(viewId: Int, listener: (Int) -> Unit) {
        itemView.findViewById<View>(viewId)?.setOnClickListener(ActionClickListener(listener, 1, this))
    }
}
