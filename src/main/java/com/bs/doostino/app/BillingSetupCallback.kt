package com.bs.doostino.app

import com.std.ichat.app.R
import ir.myket.billingclient.IabHelper
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Inventory

/**
 * "Check failed purchases": once billing is set up, looks for purchases of the helper's packages
 * that the store holds but were never consumed, and has the server verify each one.
 */
class BillingSetupCallback(private val helper: ActivityHelper) :
    IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    override fun onIabSetupFinished(result: IabResult) {
        if (result.isFailure) {
            AppHelper.showDialogWithIcon(helper.activity, helper.activity.getString(R.string.close), "پرداخت درون برنامه\u200cای", result.message, null, R.drawable.dialog_warning)
            return
        }
        helper.iabHelper?.queryInventoryAsync(true, helper.skus, this)
    }

    override fun onQueryInventoryFinished(result: IabResult, inv: Inventory?) {
        if (result.isFailure || inv == null) {
            AppHelper.showDialogWithIcon(helper.activity, helper.activity.getString(R.string.close), "بررسی خریدهای ناموفق", result.message, null, R.drawable.dialog_warning)
            return
        }
        val pending = helper.skus.mapNotNull { inv.getPurchase(it) }
        if (pending.isEmpty()) {
            AppHelper.showDialogWithIcon(helper.activity, helper.activity.getString(R.string.close), "بررسی خریدهای ناموفق", "هیچ خرید ناموفقی یافت نشد!", null, R.drawable.dialog_info)
            return
        }
        // Each purchase is credited by the server only if it confirms it.
        for (purchase in pending) {
            helper.verify(purchase, helper.packages.firstOrNull { it.skuId == purchase.sku }, true)
        }
    }
}
