package shop.ui

import android.view.ViewGroup
import android.view.LayoutInflater
import com.std.ichat.app.R
import app.ui.holder.PackageViewHolder

/**
 * A singleton function object.
 * When invoked with a [ViewGroup] parent and an [Int] view type, it returns a new [PackageViewHolder]
 * for an inflated subscribe time card.
 */
object SubscribeCardFactory : (ViewGroup, Int) -> PackageViewHolder {
    /**
     * Every view type gets the same subscribe_time_card layout, so the adapter needs only one
     * type.
     */
    override fun invoke(parent: ViewGroup, viewType: Int): PackageViewHolder {
        return PackageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.subscribe_time_card, parent, false))
    }
}
