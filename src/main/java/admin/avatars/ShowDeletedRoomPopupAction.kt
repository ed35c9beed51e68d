/*
 * For a tapped room marked deleted, shows an EasyPopup anchored to that row that offers to restore
 * it; taps on other rooms do nothing. The popup's itemUndelet view gets a
 * ChatRoomDeleteClickListener with action 0. That listener dismisses the popup and sends the
 * restore request with the row's position.
 */
package admin.avatars

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.ChatRoom
import com.std.ichat.app.R
import com.zyyoona7.popup.EasyPopup

class ShowDeletedRoomPopupAction(private val activity: AdminUserChatActivity) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val chat = activity.adapter.items[position] as ChatRoom
        if (chat.isDeleted) {
            val dialog = EasyPopup.create()
            dialog.setContentView(activity, R.layout.view_user_chatroom_popup)
            dialog.setFocusAndOutsideEnable(true)
            // apply() builds the popup from the settings above, and it runs before findViewById so
            // the item view can be looked up.
            dialog.apply()
            val x = dialog.findViewById<View>(R.id.itemUndelet)
            x?.setOnClickListener(ChatRoomDeleteClickListener(dialog, activity, chat, position, 0))
            val binding = activity.binding
            val lm = binding.recyclerView.layoutManager as LinearLayoutManager
            // The row must be on screen: findViewHolderForAdapterPosition gives null for a row
            // that is not laid out, and !! then throws.
            val vh = binding.recyclerView.findViewHolderForAdapterPosition(position)!!
            val firstPos = lm.findFirstVisibleItemPosition()
            // The popup is placed differently when the row is the first one in the list.
            val pos = if (firstPos == position) 1 else 0
            dialog.showAtAnchorView(vh.itemView, pos, 0)
        }
    }
}
