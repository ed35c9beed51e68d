package app.mivilin

import android.view.ViewGroup
import androidx.camera.core.impl.r2_2
import com.std.ichat.app.R
import viewholder.UserGiftViewHolder

/**
 * Builds a gift row holder for every view type, because viewType is never read.
 */
object UserGiftRowFactory : Function2<ViewGroup, Int, UserGiftViewHolder> {
    override fun invoke(parent: ViewGroup, viewType: Int): UserGiftViewHolder {
        val view = r2_2.b(parent, R.layout.view_user_gift_list_row, parent, false, "inflate(...)")

        return UserGiftViewHolder(view)
    }
}
