/*
 * Sorts packages by count, smallest first; a null argument throws at !!.
 */
package shop.ui

import com.bs.doostino.app.model.PackageResponse

class CountComparator : Comparator<PackageResponse.Package> {
    override fun compare(
        p0: PackageResponse.Package?,
        p1: PackageResponse.Package?,
    ): Int = p0!!.count.compareTo(p1!!.count)
}
