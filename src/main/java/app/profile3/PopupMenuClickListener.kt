/*
 * Dispatches a click by the type fixed at construction. The target must match that type, since
 * each branch casts it to UserProfilePopup or SlidePanelView and a mismatch throws
 * ClassCastException.
 */
package app.profile3

import android.view.KeyEvent
import android.view.View
import com.std.ichat.app.R
import com.tougee.recorderview.SlidePanelView
import com.zyyoona7.popup.EasyPopup
import app.chatroom.ChatroomClickListener
import app.usermessage.UserMessageRowClickListener
import story.ui.StoryActionClickListener
import admin.imei.ActionClickListener
import app.transfer.TransferClickListener
import app.chat.ui.ActionClickListener2

// Type 0 opens the admin menu of a profile popup; any other type forwards a slide panel click
class PopupMenuClickListener(
    val target: KeyEvent.Callback,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val profile = target as UserProfilePopup
                val context = profile.context

                // A new admin menu is built and shown on every tap, anchored to the popup's
                // imgMenu, rather than reused between taps.
                val dialogHandle: EasyPopup = EasyPopup.create()
                dialogHandle.setContentView(context, R.layout.view_profile_popup_menu)
                dialogHandle.setAnimationStyle(R.style.LeftBottomPopAnim)
                dialogHandle.setFocusAndOutsideEnable(true)
                dialogHandle.apply()

                // These lookups use no ?., so each of the six ids must exist in
                // view_profile_popup_menu or the tap throws before the menu shows. Each item
                // listener receives the menu handle, a number and the profile popup.
                dialogHandle.findViewById<View>(R.id.itemChatroom).setOnClickListener(
                    ChatroomClickListener(dialogHandle, 2, profile)
                )
                dialogHandle.findViewById<View>(R.id.itemVIP).setOnClickListener(
                    UserMessageRowClickListener(dialogHandle, 1, profile)
                )
                dialogHandle.findViewById<View>(R.id.itemFlag).setOnClickListener(
                    StoryActionClickListener(dialogHandle, 2, profile)
                )
                dialogHandle.findViewById<View>(R.id.itemImei).setOnClickListener(
                    ActionClickListener(dialogHandle, 3, profile)
                )
                dialogHandle.findViewById<View>(R.id.itemUserTransfer).setOnClickListener(
                    TransferClickListener(dialogHandle, 2, profile)
                )
                dialogHandle.findViewById<View>(R.id.itemMiviLin).setOnClickListener(
                    ActionClickListener2(dialogHandle, 3, profile)
                )
                dialogHandle.showAtAnchorView(profile.binding.imgMenu, 1, 3)
            }
            else -> {
                // Every type other than 0 must pass a SlidePanelView. When its callback is null,
                // the click does nothing.
                val slidePanel = target as SlidePanelView
                // Only onCancel is called, and no other callback method runs from this listener.
                slidePanel.callback?.onCancel()
            }
        }
    }
}
