/*
 * Sends refresh and dialog-confirm events to the screen chosen by key, after casting kind to the
 * type that key expects. onRefresh reloads blocked users from page 1. onClick clears reports,
 * requests a package, opens the shop or unblocks a user. Each request goes through ApiClient and
 * is answered later by its own callback. A kind of the wrong type for its key throws
 * ClassCastException.
 */
package app.callbacks2

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import dialog.LoadingDialog
import dialogaction.DialogAction
import admin.reports.AdminReportFragment
import admin.reports.ClearReportsCallback
import app.main.dialog.FirstPackageCallback
import app.profile3.UnblockUserCallback
import app.profile3.UserProfilePopup

// The branch for a camera library internal (reading camera characteristics) is left out: nothing
// in the app reaches it.
class AdminActionCallback(val kind: Any?, val key: Int) : SwipeRefreshLayout.OnRefreshListener, DialogAction,
    ShoppingAdapter.ItemListener {

    override fun onRefresh() {
        val activity = kind as AdminUsersBlockActivity
        // Setting page to 1 before loadUsers makes the reload start from the first page.
        activity.page = 1
        activity.loadUsers()
    }

    override fun onClick(dialog: LoadingDialog?) {
        // Keys 2, 3 and 4 each pick a branch; every other key, including 0 and 1, takes the
        // unblock branch.
        if (key == 2) {
            val fragment = kind as AdminReportFragment
            ApiClient.getService(fragment.requireActivity()).adminReportDelete().enqueue(ClearReportsCallback(fragment))
        } else if (key == 3) {
            val activity = kind as MainActivity
            val service = ApiClient.getService(activity)
            // Each comparison is between two literals, so myket is always "true" while cafeBazaar
            // and google are always null.
            val cafeBazaar: String? = if ("myket" == "cafe") "true" else null
            val myket: String? = if ("myket" == "myket") "true" else null
            val google: String? = if ("myket" == "google") "true" else null
            val quotaSource = "giftcoin"
            val mode = "new"

            val call = service.StorePackage(
                "unblock",
                cafeBazaar,
                myket,
                google,
                quotaSource,
                mode
            )

            call.enqueue(FirstPackageCallback(activity))
        } else if (key == 4) {
            val activity = kind as ProfileEditActivity
            activity.startActivity(Intent(activity, ShopActivity::class.java))
        } else {
            val popup = kind as UserProfilePopup
            val calls = ApiClient.getService(popup.context)
            // profile!! throws NullPointerException if the popup has no profile.
            calls.UserUnBlock(popup.profile!!.id).enqueue(UnblockUserCallback(popup))
        }
    }

}
