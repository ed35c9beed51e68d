/*
 * Creates a ChatRoomViewHolder for every view type; viewType is ignored.
 */
package app.chat.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ChatRoomViewHolder

object ChatRoomHolderFactory : (ViewGroup, Int) -> ChatRoomViewHolder {
	override fun invoke(parent: ViewGroup, viewType: Int): ChatRoomViewHolder {
		return ChatRoomViewHolder.Factory.create(parent)
	}
}
