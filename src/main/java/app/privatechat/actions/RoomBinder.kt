/*
 * Binds chat room rows in the private chat list and wires their clicks. A row click opens a
 * request dialog whose actions accept the room through AcceptRequestAction or delete it through
 * DeleteRoomAction. An avatar click opens a profile popup for the room's first member. Both
 * handlers look the room up in the fragment's adapter by the position the click reports, not from
 * the item captured at bind time.
 */
package app.privatechat.actions

import android.widget.TextView
import app.profile3.UserProfilePopup
import app.ui.holder.ChatRoomViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R

class RoomBinder(
    private val fragment : UserPrivateChatFragment,
) : (ChatRoomViewHolder , Int , ChatRoom) -> Unit {

    override fun invoke(
        holder : ChatRoomViewHolder ,
        position : Int ,
        item : ChatRoom ,
    ) {
        holder.bindRoom(
            room = item ,
        )

        holder.bindOnClick { pos ->
            val room = fragment.adapter.items[pos] as ChatRoom
            val dialog = AppHelper.showDialogWithButtons(
                fragment.requireActivity(),
                "تایید میکنم",
                "فعلا نه",
                "حذف درخواست",
                "درخواست پیام",
                "از ${(room.members[0] as Member).name} پیام داری\nتاییدش میکنی؟",
                AcceptRequestAction(fragment , room , pos),
                null,
                DeleteRoomAction(fragment , room , pos),
                R.drawable.dialog_warning,
                null,
            ).dialog
            // After the dialog is built, its neutral button is restyled with a red background and
            // white text.
            val text = dialog.findViewById<TextView>(R.id.tvNeutral)
            text.setBackgroundResource(R.drawable.btn_natural_red_selector)
            text.setTextColor(text.resources.getColor(R.color.white))
            dialog.setCancelable(true)
        }

        holder.setOnViewClick(R.id.imgAvatar) { pos ->
            val item =
                fragment.adapter.items[pos] as ChatRoom
            // The popup gets a User filled with only the id, avatar and name of the first member.
            val user = Users.User()
            user.id = (item.members[0] as Member)._id
            user.avatar = (item.members[0] as Member).picture
            user.name = (item.members[0] as Member).name
            val activity = fragment.requireActivity()
            // fails early when the view binding is not set
            fragment.binding
            UserProfilePopup(
                activity,
                user
            )
        }
    }
}
