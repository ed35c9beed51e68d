/*
 * Binds one package item to a row by looking up its child views again on every bind. The row shows
 * a duration in days or months, a discount badge when one applies, and a formatted price. The
 * whole row is hidden when the item has no id.
 */
package app.ui.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.PackageResponse
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.std.ichat.app.R

class PackageViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }

    fun bindPackage(item: PackageResponse.Package) {
        val cardView: MaterialCardView = requireView(this.itemView, R.id.cardView)
        val txtDuration: TextView = requireView(this.itemView, R.id.txtDuration)
        val txtMonth: TextView = requireView(this.itemView, R.id.txtMonth)
        val txtPercent: TextView = requireView(this.itemView, R.id.txtPercent)
        val txtPrice: TextView = requireView(this.itemView, R.id.txtPrice)
        val txtTime: TextView = requireView(this.itemView, R.id.txtTime)

        val mRoot: ConstraintLayout = this.itemView as ConstraintLayout

        // Counts below 30 show as days; otherwise whole months by division, so 45 shows as 1 month
        // and 59 also as 1.
        if (item.count < 30) {
            txtTime.text = item.count.toString()
            txtMonth.text = "روز"
        } else {
            txtTime.text = (item.count / 30).toString()
            txtMonth.text = "ماه"
        }
        txtPercent.text = "${item.discount}% تخفیف"
        // The badge text is always set, but the badge is shown only for a positive discount.
        txtPercent.isVisible = item.discount > 0
        // The price is divided by 10 before formatting, so 250000 is passed on as 25000.
        txtPrice.text = AppHelper.formatNumber(item.price / 10)
        // A null or empty id hides the row.
        mRoot.isVisible = item._id?.isNotEmpty() ?: false
    }

    // Looks up a child of the row; a missing view fails with its resource name.
    private inline fun <reified T : View> requireView(root: View, id: Int): T {
        val view: View? = ViewBindings.findChildViewById<View>(root, id)
        return view as T? ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
    }

}
