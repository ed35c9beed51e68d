/*
 * Creates a DefaultViewHolder for a notification row by inflating view_notif_list_row without
 * attaching it to the parent; the type argument is unused.
 */
package app.notifications

import android.view.ViewGroup
import android.view.LayoutInflater
import app.ui.holders2.DefaultViewHolder
import com.std.ichat.app.R

object NotifRowFactory :
    (ViewGroup, Int) -> DefaultViewHolder {
    override fun invoke(parent: ViewGroup, type: Int): DefaultViewHolder =
        DefaultViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_notif_list_row, parent, false)
        )
}
