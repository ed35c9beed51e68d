/*
 * Creates chat list view holders by view type. Type 0 inflates the title row into a
 * SpacerViewHolder, and every other type gets a ChatRoomViewHolder.
 */
package app.chat.ui

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ChatRoomViewHolder
import app.ui.holder.SpacerViewHolder
import com.std.ichat.app.R

object ChatListHolderFactory : (ViewGroup, Int) -> RecyclerView.ViewHolder {
	override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == 0) {
			// attachToRoot is false because RecyclerView attaches the holder's view itself.
			SpacerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_chat_room_title_row, parent, false))
		} else {
			ChatRoomViewHolder.Factory.create(parent)
		}
	}
}
