/*
 * Creates a menu row holder by inflating the item layout against the parent. The view type
 * argument is ignored, so every row uses the same layout.
 */
package app.bottomsheet

import android.view.ViewGroup
import app.profile3.PlaceholderViewHolder
import android.view.LayoutInflater
import com.std.ichat.app.R

object MenuItemHolderFactory :
    Function2<ViewGroup, Int, PlaceholderViewHolder> {
    override fun invoke(p1: ViewGroup, p2: Int) =
        PlaceholderViewHolder(
            LayoutInflater.from(p1.context).inflate(R.layout.view_bottomsheet_menu_item_view, p1, false)
        )
}
