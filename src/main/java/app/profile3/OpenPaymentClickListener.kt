/*
 * Opens AdminUserPaymentActivity for the shown profile, passing the profile object under the
 * "Profile" extra, read from profile.profile at tap time.
 */
package app.profile3

import android.content.Intent
import android.view.View
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity

class OpenPaymentClickListener(val profile: UserProfilePopup) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(profile.context, AdminUserPaymentActivity::class.java)
        intent.putExtra("Profile", profile.profile)
        profile.context.startActivity(intent)
    }
}
