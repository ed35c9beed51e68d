/*
 * Orders items by ascending PackageResponse.Package count, casting each compared item to that
 * type.
 */
package app.main.dialog

import com.bs.doostino.app.model.PackageResponse

class UserCountComparator<T> : java.util.Comparator<T> {
    override fun compare(
        lhs: T,
        rhs: T
    ): Int {
        return Integer.compare(
            (lhs as PackageResponse.Package).count,
            (rhs as PackageResponse.Package).count
        )
    }
}
