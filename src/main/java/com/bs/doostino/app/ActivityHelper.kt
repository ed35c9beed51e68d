package com.bs.doostino.app

import android.app.Activity
import app.api.ApiClient
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import ir.myket.billingclient.IabHelper
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * In-app purchase through the Myket billing client. A purchase is credited only after the server
 * has confirmed it (store/payment/verify); the bought item is then consumed.
 */
class ActivityHelper(val activity: Activity) {
    var iabHelper: IabHelper? = null

    /** The packages whose purchases are looked for when the inventory is checked. */
    var packages: List<PackageResponse.Package> = ArrayList()

    val skus: List<String>
        get() = packages.mapNotNull { it.skuId }

    /** Set when the purchase is made for another user (an unblock bought for them). */
    var userId: String? = null
    var pushToken: String? = null

    /** The device's ANDROID_ID, sent when the buyer is not signed in yet. */
    var androidId: String? = null

    /**
     * Starts the store's purchase flow for [pkg], setting the billing helper up first when needed.
     */
    fun purchase(pkg: PackageResponse.Package) {
        if (packages.none { it._id == pkg._id }) packages = packages + pkg
        val helper = iabHelper
        if (helper != null) {
            launch(helper, pkg)
            return
        }
        val created = IabHelper(activity, "MYKET_RSA_PUBLIC_KEY_PLACEHOLDER")
        iabHelper = created
        try {
            created.startSetup { result ->
                if (result.isSuccess) launch(created, pkg)
                else showFailed(result.message)
            }
        } catch (e: Exception) {
            showFailed(activity.getString(R.string.buy_not_finished))
        }
    }

    private fun launch(helper: IabHelper, pkg: PackageResponse.Package) {
        helper.launchPurchaseFlow(activity, pkg.skuId, RC_REQUEST, { result: IabResult, info: Purchase? ->
            if (result.isFailure || info == null) {
                showFailed(activity.getString(R.string.buy_not_finished))
            } else {
                verify(info, pkg, true)
            }
        }, pkg._id)
    }

    /**
     * Asks the server to confirm [purchase]; once confirmed the item is consumed and the profile
     * reloaded. [report] shows the result to the user.
     */
    fun verify(purchase: Purchase, pkg: PackageResponse.Package?, report: Boolean) {
        ApiClient.getService(activity).PurchaseVerify(
            "myket",
            purchase.sku,
            activity.packageName,
            pkg?.price?.toString(),
            purchase.token,
            pkg?._id,
            userId,
            androidId
        ).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.operation == "success") {
                    iabHelper?.consumeAsync(purchase, null)
                    EventBus.getDefault().post(LoadProfileEvent(true))
                    if (report) AppHelper.showDialogWithIcon(
                        activity, activity.getString(R.string.close), activity.getString(R.string.transaction_result),
                        activity.getString(if (userId != null) R.string.buy_gift_success else R.string.buy_success), null, R.drawable.dialog_success
                    )
                } else if (report) {
                    showFailed(body?.error ?: activity.getString(R.string.buy_not_finished))
                }
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                t.printStackTrace()
                if (report) showFailed(activity.getString(R.string.buy_not_finished))
            }
        })
    }

    private fun showFailed(message: String?) {
        if (activity.isFinishing) return
        AppHelper.showDialogWithIcon(
            activity, activity.getString(R.string.close), activity.getString(R.string.transaction_result),
            message, null, R.drawable.dialog_error
        )
    }

    companion object {
        const val RC_REQUEST = 10001
    }
}
