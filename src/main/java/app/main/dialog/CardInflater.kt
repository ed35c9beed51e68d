/*
 * Creates a PackageViewHolder around a freshly inflated subscribe_time_card layout, which serves
 * as the card factory for the package carousel.
 */
package app.main.dialog

import android.view.ViewGroup
import android.view.LayoutInflater
import app.ui.holder.PackageViewHolder
import com.std.ichat.app.R

object CardInflater : (ViewGroup, Int) -> PackageViewHolder {
    
    override fun invoke(parent: ViewGroup, viewType: Int): PackageViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return PackageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.subscribe_time_card, parent, false))
    }
}
