/*
 * On a row tap in the deleted-room list, asks the user to confirm restoring that room. The message
 * quotes the first member's name and the undelete_chat_cost setting, and confirming runs
 * UndeleteChatConfirmListener with the same room and position.
 */
package app.chat.ui

import android.widget.TextView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.myApplication
import com.std.ichat.app.R

class ChatRoomDeleteClickHandler(private val fragment: DeletedChatroomFragment) : (Int) -> Unit {
	override fun invoke(position: Int) {
		val room = fragment.adapter.items[position] as ChatRoom
		val name = (room.members[0] as Member).name
		val dialog = AppHelper.showDialogWithButtons(
			fragment.requireContext(),
			"بله",
			"فعلا نه",
			null,
			"بازگردانی چت\u200cهای حذف شده",
			"چت با $name رو برمیگردونی؟\n\nهزینه بازگردانی هر چتروم ${myApplication.getSettingInt("undelete_chat_cost")} سکه است.",
			UndeleteChatConfirmListener(fragment, room, position),
			null,
			null,
			R.drawable.dialog_warning,
			null
		).dialog
		// The built dialog's tvNeutral button is restyled red with white text after creation.
		val view = dialog.findViewById<TextView>(R.id.tvNeutral)
		view.setBackgroundResource(R.drawable.btn_natural_red_selector)
		view.setTextColor(view.resources.getColor(R.color.white))
		// Making it cancelable lets the back key close the dialog without restoring anything.
		dialog.setCancelable(true)
	}
}
