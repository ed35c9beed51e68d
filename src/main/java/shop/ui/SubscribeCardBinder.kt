package shop.ui

import com.bs.doostino.app.model.PackageResponse
import app.ui.holder.PackageViewHolder

/**
 * SubscribeCardBinder is a singleton function object for binding a [PackageViewHolder]
 * object to a specific [PackageResponse.Package] object.
 * It is used to bind data to the subscribe card view in the shop.
 */
object SubscribeCardBinder : (PackageViewHolder, Int, PackageResponse.Package?) -> Unit {
    override fun invoke(viewHolder: PackageViewHolder, position: Int, item: PackageResponse.Package?) {
        // A null item throws NullPointerException. The blank padding packages are real objects and
        // bind normally.
        viewHolder.bindPackage(item!!)
    }
}
