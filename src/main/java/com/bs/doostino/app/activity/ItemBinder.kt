/*
 * Binds a string item into a list row that shows it as the title. On click, the row passes the
 * string at its position to callback.
 */
package com.bs.doostino.app.activity

import admin.avatars.RoomViewHolder
import com.std.ichat.app.databinding.ViewReadyMessageForAdminBinding
import java.util.ArrayList

class ItemBinder(private val callback: (String) -> Unit, private val items: ArrayList<String>) : (RoomViewHolder, Int, String) -> Unit {
    override fun invoke(
        holder: RoomViewHolder,
        position: Int,
        item: String
    ) {
        ViewReadyMessageForAdminBinding.bind(holder.itemView).run {
            txtTitle.text = item
            val action = IndexedItemAction(callback, items)
            // The position is read at click time, so the row's current adapter position is used
            // rather than the one from binding.
            root.setOnClickListener { action(holder.bindingAdapterPosition) }
        }
    }
}
