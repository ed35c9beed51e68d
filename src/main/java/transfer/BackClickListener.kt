/*
 * Turns a click on the coin-transfer screen's toolbar back button into the activity's own back
 * handling, the same as a system back press.
 */
package transfer

import android.view.View
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity

/** Toolbar back of the coin-transfer list. */
class BackClickListener(private val activity: AdminUserTransferActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
