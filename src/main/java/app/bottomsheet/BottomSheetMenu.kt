/*
 * Shows the entries of an Android menu resource as a list in a bottom sheet dialog. A throwaway
 * PopupMenu inflates the resource, and its visible entries are copied into MenuItem values. A
 * RecyclerView then shows those values through ItemAdapter, with MenuItemHolderFactory creating
 * the rows and MenuItemBinder filling them. Taps reach the listener through the same item list,
 * and only for enabled items.
 */
package app.bottomsheet

import app.adapter.ItemAdapter
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

object BottomSheetMenu {

    fun showMenu(context: Context, @MenuRes menuRes: Int, listener: MenuItemSelectListener) {
        // PopupMenu serves only as a menu inflater here; its anchor View is never attached to any
        // layout.
        val popupMenu = PopupMenu(context, View(context)).apply {
            inflate(menuRes)
        }.menu

        // Capacity is the full menu size, but hidden entries are skipped, so the list can be
        // shorter.
        val items = ArrayList<MenuItem>(popupMenu.size())

        for (i in 0 until popupMenu.size()) {
            popupMenu.getItem(i).run {
                if (isVisible)
                    MenuItem(itemId, isEnabled, title.toString(), icon).also(items::add)
            }
        }

        val bottomSheet = BottomSheetDialog(context)
        // The cast requires an Activity context; passing any other Context throws
        // ClassCastException.
        val view = (context as Activity).layoutInflater.inflate(R.layout.dialog_list_bottomsheet, null)
        view.findViewById<TextView>(R.id.txtTitle).run {
            // The title text is fixed and is shown the same way for every menu resource.
            text = "انتخاب تصویر"
            visibility = View.VISIBLE
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            val adapter = ItemAdapter(
                MenuItemHolderFactory,
                MenuItemBinder(items, listener, bottomSheet)
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
            // The items go to the adapter after it is attached, and the binder holds the same list
            // for click lookups.
            adapter.setItems(items)
        }
        bottomSheet.setContentView(view)
        // The design_bottom_sheet view exists only after setContentView, so this line must follow
        // it; if the view is absent, the !! throws.
        bottomSheet.findViewById<View>(R.id.design_bottom_sheet)!!.setBackgroundResource(R.drawable.bottom_sheet_white_corner)
        bottomSheet.show()
    }

    data class MenuItem(
        @IdRes val id: Int,
        val enabled: Boolean,
        val title: String,
        val drawable: Drawable?
    ) {
        /**
         * Gives id 0, enabled, an empty title and no icon.
         */
        constructor() : this(0, true, "", null)
    }

    interface MenuItemSelectListener {
        fun onItemSelected(item: MenuItem)
    }
}
