package app.bottomsheet

import android.view.ViewGroup
import app.profile3.PlaceholderViewHolder
import androidx.camera.core.impl.r2_2
import com.std.ichat.app.R
import functions.Function2

object MenuItemHolderFactory :
    Function2<ViewGroup, Int, PlaceholderViewHolder> {
    /**
     * The view type p2 is ignored; every row uses the same menu item layout.
     */
    override fun invoke(p1: ViewGroup, p2: Int) =
        PlaceholderViewHolder(
            r2_2.b(
                p1,
                R.layout.view_bottomsheet_menu_item_view,
                p1,
                false,
                "inflate(...)"
            )
        )
}
