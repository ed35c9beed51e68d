/*
 * Sorts packages from highest to lowest price, because compareTo runs with its two arguments
 * swapped.
 */
package com.bs.doostino.app.activity.shop

import com.bs.doostino.app.model.PackageResponse

object PriceComparator : (PackageResponse.Package, PackageResponse.Package) -> Int {
    override fun invoke(p1: PackageResponse.Package, p2: PackageResponse.Package): Int {
        return p2.price.compareTo(p1.price)
    }
}
