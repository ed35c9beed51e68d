/*
 * Builds a liker card holder by inflating view_user_like_card without attaching it to the parent;
 * viewType is ignored.
 */
package app.profile2

import android.view.ViewGroup
import android.view.LayoutInflater
import app.ui.holders.ItemViewHolder
import com.std.ichat.app.R

object LikerViewHolderFactory : (ViewGroup, Int) -> ItemViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_user_like_card, parent, false))
    }
}
