/*
 * Admin menu action that closes the menu and opens AdminUserTransferActivity for the profile shown
 * in the popup.
 */
package app.transfer

import android.content.Intent
import android.view.View
import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.zyyoona7.popup.EasyPopup

/**
 * Admin menu "transfers": closes the menu and opens the user's coin transfers.
 */
class TransferClickListener(
    private val menu: EasyPopup,
    private val kind: Int,
    private val popup: UserProfilePopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        menu.dismiss()
        // The popup's profile goes along under the "Profile" extra, and the popup's context starts
        // the activity.
        val intent = Intent(popup.context, AdminUserTransferActivity::class.java)
        intent.putExtra("Profile", popup.profile)
        popup.context.startActivity(intent)
    }
}
