/*
 * Handles a tap on a shop package: it stores the package in SessionStore, then asks the
 * ShopActivity behind the adapter's listener to buy it.
 */
package com.bs.doostino.app.activity.shop.adapter

import app.callbacks2.AdminActionCallback
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.PackageResponse

class ShopItemSelectListener(val adapter: ShoppingAdapter) : Function1<PackageResponse.Package?, Unit> {
    override fun invoke(p: PackageResponse.Package?) {
        (adapter.listener as AdminActionCallback)
                .apply {
                    val shopActivity =
                            (kind as ShopActivity)
                    SessionStore.selectedPackage = p
                    shopActivity.purchasePackage(p!!)
                }

    }
}
