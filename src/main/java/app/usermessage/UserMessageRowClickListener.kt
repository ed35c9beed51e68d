package app.usermessage

import android.view.View
import app.profile3.UserProfilePopup
import com.zyyoona7.popup.EasyPopup

/**
 * Admin menu "special subscription": closes the menu and opens the grant-VIP plans sheet.
 */
class UserMessageRowClickListener(
    private val menu: EasyPopup,
    private val kind: Int,
    private val popup: UserProfilePopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        menu.dismiss()
        popup.showVipDialog()
    }
}
