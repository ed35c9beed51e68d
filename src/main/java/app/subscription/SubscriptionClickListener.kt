package app.subscription

import android.view.View
import app.api.ApiClient
import app.profile3.PackageLoadCallback
import app.profile3.UserProfilePopup
import com.zyyoona7.popup.EasyPopup

/**
 * Gift menu "gift a subscription": closes the menu, loads the subscription plans and starts the
 * purchase of the first one for the shown user (PackageLoadCallback).
 */
class SubscriptionClickListener(
    private val menu: EasyPopup,
    private val kind: Int,
    private val popup: UserProfilePopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        menu.dismiss()
        ApiClient.getService(popup.context).StorePackage("subscription")
            .enqueue(PackageLoadCallback(popup))
    }
}
