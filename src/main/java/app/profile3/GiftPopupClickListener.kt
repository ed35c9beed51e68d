/*
 * Builds a new gift menu popup on each tap and anchors it to the popup's imgGift view. Its coin,
 * subscription and unblock items each get a listener holding the menu handle, the number 2 and the
 * profile popup.
 */
package app.profile3

import android.view.View
import app.admin.story.StoryClickHandler
import app.main.dialog.MultiActionClickListener
import app.subscription.SubscriptionClickListener
import com.std.ichat.app.R
import com.zyyoona7.popup.EasyPopup

class GiftPopupClickListener(val profile: UserProfilePopup) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialogHandle: EasyPopup = EasyPopup.create()
        dialogHandle.setContentView(profile.hostContext, R.layout.view_profile_gift_popup_menu)
        dialogHandle.setFocusAndOutsideEnable(true)
        dialogHandle.apply()

        // The ?. lookups let a layout that lacks one of these ids leave that item without a
        // listener instead of throwing.
        dialogHandle.findViewById<View>(R.id.itemCoin)?.setOnClickListener(
            MultiActionClickListener(dialogHandle, 2, profile)
        )
        dialogHandle.findViewById<View>(R.id.itemSub)?.setOnClickListener(
            SubscriptionClickListener(dialogHandle, 2, profile)
        )
        dialogHandle.findViewById<View>(R.id.itemUnblock)?.setOnClickListener(
            StoryClickHandler(profile, 2, dialogHandle)
        )
        dialogHandle.showAtAnchorView(profile.binding.imgGift, 1, 0)
    }
}
