/*
 * Fills one menu row from a MenuItem. It looks up the icon and title views, sets the title, dims
 * the title of disabled items and hides the icon when the item has no drawable. It then wires the
 * row's click through RoomClickListener to a MenuItemClickHandler that shares this binder's item
 * list, listener and dialog.
 */
package app.bottomsheet

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bottomsheet.BottomSheetMenu.MenuItem
import app.bottomsheet.BottomSheetMenu.MenuItemSelectListener
import app.profile3.PlaceholderViewHolder
import app.ui.holder.RoomClickListener
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

class MenuItemBinder(
    private val items: List<MenuItem>,
    private val listener: MenuItemSelectListener,
    private val dialog: BottomSheetDialog
) : Function3<PlaceholderViewHolder, Int, MenuItem, Unit> {
    override fun invoke(holder: PlaceholderViewHolder, index: Int, item: MenuItem) {
        val root = holder.itemView
        // Looks the views up by id and fails with the id's name when one is missing
        var missingId = R.id.imgIcon
        val imgIcon = ViewBindings.findChildViewById<View>(root, R.id.imgIcon) as ImageView?
        if (imgIcon != null) {
            missingId = R.id.txtTitle
            val txtTitle = ViewBindings.findChildViewById<View>(root, R.id.txtTitle) as TextView?
            if (txtTitle != null) {
                // Requires the row root to be a ConstraintLayout; any other root type throws
                // ClassCastException.
                root as ConstraintLayout
                txtTitle.text = item.title
                // 0x88000000 is black at alpha 0x88, about 53% opacity, so disabled titles show
                // grey.
                txtTitle.setTextColor(if (item.enabled) Color.BLACK else 0x88000000.toInt())
                val drawable = item.drawable
                imgIcon.setImageDrawable(drawable)
                // GONE rather than INVISIBLE, so rows without an icon take no space for it.
                imgIcon.visibility = if (drawable == null) View.GONE else View.VISIBLE
                root.setOnClickListener(RoomClickListener(MenuItemClickHandler(items, listener, dialog), holder))
                return
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
