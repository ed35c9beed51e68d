/*
 * Routes one click to an action chosen by the integer type. 0 shows a confirmation dialog built
 * with SwitchAction on NotificationFragment; 1 and 2 go back from ProfileEditActivity and
 * ShopActivity; 3 ends a call with reject_call; 4 opens profile editing from UserProfilePopup; any
 * other value skips a BubbleShowCase. The target is cast at click time, so it must be an instance
 * of the class its type expects.
 */
package app.notifications

import android.content.Intent
import android.view.View
import app.callbacks2.SwitchAction
import app.profile3.UserProfilePopup
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.call.CallActivity
import com.std.ichat.app.R

class SwitchClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A target of the wrong class throws ClassCastException here, as in every other
                // branch.
                val profileView = target as NotificationFragment
                // Non-VIP users get the VIP dialog instead of the confirmation.
                if (!SessionStore.getSession(profileView.requireContext()).isVIP)
                    profileView.showVipDialog()
                else
                    AppHelper.showDialogWithButtons(
                        profileView.activity,
                        "پاک کن",
                        "فعلا نه",
                        null,
                        "پاک کردن تاریخچه گزارشات",
                        "گزارشات اعلانات کامل پاک میشه.\nپاک کنیم؟!",
                        SwitchAction(
                            profileView,
                            8
                        ),
                        null,
                        null,
                        R.drawable.dialog_warning,
                        null
                    )
            }
            1 -> {
                val editActivity = target as ProfileEditActivity
                editActivity.onBackPressed()
            }
            2 -> {
                val shopActivity = target as ShopActivity
                shopActivity.onBackPressed()
            }
            3 -> {
                val callActivity = target as CallActivity
                callActivity.endCall("reject_call")
            }
            4 -> {
                val profileView = target as UserProfilePopup
                val intent = Intent(
                    profileView.context,
                    ProfileEditActivity::class.java
                )
                // Passes the popup's profile under the extra key Profile; if the popup has no
                // context, no activity is started.
                intent.putExtra("Profile", profileView.profile)
                profileView.context?.startActivity(intent)
            }
            else ->
            {
                val bubbleView = target as com.elconfidencial.bubbleshowcase.BubbleShowCase
                bubbleView.listener?.onSkip(bubbleView)
            }
        }
    }
}
