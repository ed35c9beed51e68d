/*
 * Opens ShopActivity from the held activity when the loading-dialog action fires.
 */
package app.main.dialog

import android.app.Activity
import android.content.Intent
import dialogaction.DialogAction
import dialog.LoadingDialog
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.shop.ShopActivity

class ShopNavigator(
    val activity: Activity,
    val actionType: Int
) : DialogAction {
    override fun onClick(popup: LoadingDialog) {
        // Both branches start the same activity, so every actionType value leads to ShopActivity.
        when (actionType) {
            0 -> activity.startActivity(Intent(activity, ShopActivity::class.java))
            else -> activity.startActivity(Intent(activity, ShopActivity::class.java))
        }
    }
}
