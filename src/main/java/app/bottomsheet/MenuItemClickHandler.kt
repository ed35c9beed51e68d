/*
 * Handles a tap by position in items. An enabled item goes to the listener, and then the dialog is
 * dismissed; a disabled item ignores the tap, and the dialog stays open.
 */
package app.bottomsheet

import app.bottomsheet.BottomSheetMenu.MenuItem
import app.bottomsheet.BottomSheetMenu.MenuItemSelectListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class MenuItemClickHandler(
    private val items: List<MenuItem>,
    private val listener: MenuItemSelectListener,
    private val dialog: BottomSheetDialog
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // A position outside the list throws IndexOutOfBoundsException.
        items[p1].run {
            if (enabled) {
                listener.onItemSelected(this)
                dialog.dismiss()
            }
        }
    }
}
