/*
 * Returns a ChatRoomViewHolder from ChatRoomViewHolder.Factory.create for any viewType.
 */
package admin.avatars

import android.view.ViewGroup
import app.ui.holder.ChatRoomViewHolder

object ViewHolderFactory : Function2<ViewGroup, Int, ChatRoomViewHolder> {
    override fun invoke(parent: ViewGroup, viewType: Int): ChatRoomViewHolder {
        return ChatRoomViewHolder.Factory.create(parent)
    }
}
