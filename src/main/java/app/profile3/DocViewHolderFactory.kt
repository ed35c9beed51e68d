/*
 * Builds each doc row holder by inflating view_popup_doc against the parent without attaching it,
 * whatever the view type.
 */
package app.profile3

import android.view.ViewGroup
import android.view.LayoutInflater
import app.recycler.ItemViewHolder
import com.std.ichat.app.R

object DocViewHolderFactory : (ViewGroup, Int) -> ItemViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_popup_doc, parent, false))
    }
}
