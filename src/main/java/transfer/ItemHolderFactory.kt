package transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import admin.imei.ItemViewHolder
import com.std.ichat.app.R

/** Every transfer row uses the gift-row layout: count, description and date. */
object ItemHolderFactory : (ViewGroup, Int) -> ItemViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_user_gift_list_row, parent, false))
}
