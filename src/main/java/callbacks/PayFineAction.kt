package callbacks

import android.provider.Settings
import app.api.ApiClient
import com.bs.doostino.app.activity.PackageListCallback
import com.bs.doostino.app.activity.SplashActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * "Pay the fine" of the blocked-account dialog: asks for the unblock package of the block type;
 * PackageListCallback then starts its purchase.
 */
class PayFineAction(private val activity: SplashActivity, private val kind: Int, private val blockType: String?) :
    DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
        val accountId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        ApiClient.getService(activity).StorePackageBySubscribeType(blockType, "unblock", accountId)
            .enqueue(PackageListCallback(activity))
    }
}
