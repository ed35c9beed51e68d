package app.chatroom

import android.content.Intent
import android.view.View
import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.zyyoona7.popup.EasyPopup

/**
 * Admin menu "the user's conversations": closes the menu and opens the user's chats.
 */
class ChatroomClickListener(
    private val menu: EasyPopup,
    private val kind: Int,
    private val popup: UserProfilePopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        menu.dismiss()
        val intent = Intent(popup.context, AdminUserChatActivity::class.java)
        intent.putExtra("Profile", popup.profile)
        popup.context.startActivity(intent)
    }
}
