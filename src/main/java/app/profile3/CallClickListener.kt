/*
 * Answers a tap on the call action of a profile popup by running three checks in turn. A viewer
 * without VIP gets the subscribe dialog, and a profile whose isCallAvailable is false gets a toast
 * on the host activity. Otherwise a dialog with the drawable dialog_info is shown, with a
 * CameraSwitchCallback built from the popup and 4 as its positive listener.
 */
package app.profile3

import android.app.Activity
import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.std.ichat.app.R
import app.callbacks2.CameraSwitchCallback

class CallClickListener(val profile: UserProfilePopup) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!SessionStore.getUser(profile.context).isVIP) {
            profile.showSubscribeDialog()
            return
        }
        // Needs profile.profile loaded and hostContext to be an Activity, or the !! or the cast
        // throws.
        if (!profile.profile!!.isCallAvailable) {
            AppHelper.showToast(profile.hostContext as Activity, "تماسهای دریافتی کاربر غیرفعال است!")
            return
        }
        val umCon = profile.hostContext
        val umTitle = "تماس"
        val umMess = "الان تماس میگیری؟"
        val umPosTxt = "فعلا نه"
        val umNegTxt = null
        val dBitmap = null
        val dUrl = null
        val umResId = R.drawable.dialog_info
        val umUrl = null
        val positiveListener = CameraSwitchCallback(profile, 4)
        AppHelper.showDialogWithButtons(
            umCon,
            umTitle,
            umPosTxt,
            umNegTxt,
            dBitmap,
            umMess,
            positiveListener,
            null,
            dUrl,
            umResId,
            umUrl
        )
    }
}
