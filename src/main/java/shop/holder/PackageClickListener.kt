/*
 * Click listener tied to one package item; any click on the view hands that item to the selection
 * callback.
 */
package shop.holder

import android.view.View
import com.bs.doostino.app.activity.shop.adapter.ShopItemSelectListener
import com.bs.doostino.app.model.PackageResponse

class PackageClickListener(val item: PackageResponse.Package, val onSelect: ShopItemSelectListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        onSelect(item)
    }

}
