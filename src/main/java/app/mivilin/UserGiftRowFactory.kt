/*
 * Inflates view_user_gift_list_row into a new UserGiftViewHolder whatever the view type.
 */
package app.mivilin

import android.view.ViewGroup
import android.view.LayoutInflater
import com.std.ichat.app.R
import viewholder.UserGiftViewHolder

object UserGiftRowFactory : Function2<ViewGroup, Int, UserGiftViewHolder> {
    override fun invoke(parent: ViewGroup, viewType: Int): UserGiftViewHolder {
        // Passing false with the parent applies its layout params without attaching, leaving
        // attachment to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_user_gift_list_row, parent, false)

        return UserGiftViewHolder(view)
    }
}
