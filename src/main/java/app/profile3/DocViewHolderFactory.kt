package app.profile3

import android.view.ViewGroup
import androidx.camera.core.impl.r2_2
import app.recycler.ItemViewHolder
import com.std.ichat.app.R

/**
 * Every doc row is inflated from view_popup_doc, regardless of viewType, and not attached to the
 * parent.
 */
object DocViewHolderFactory : (ViewGroup, Int) -> ItemViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(r2_2.b(parent, R.layout.view_popup_doc, parent, false, "inflate(...)"))
    }
}
