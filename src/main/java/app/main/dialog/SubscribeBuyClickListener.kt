package app.main.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.main.viewholder.newSubscribeDialogViewHolder
import com.bs.doostino.app.model.PackageResponse
import kotlin.math.roundToInt

class SubscribeBuyClickListener(
    val holder: newSubscribeDialogViewHolder,
    val activity: MainActivity,
    val adapter: ItemAdapter<*, *>,
    val dialog: MaterialDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val vh = holder
        val activity = activity
        val adapter = adapter

        val layoutManager = vh.recyclerView.getLayoutManager() as LinearLayoutManager

        // Both are -1 when no item is completely visible.
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // The selected package is the one in the middle of the completely visible items
        val centerPosition = ((firstPosition + lastPosition) / 2.0f).roundToInt()
        // Example: with items 1 to 3 completely visible, 2 is chosen. With none, the index is -1
        // and this lookup throws.
        // The blank entries at both ends are no packages to buy.
        if (centerPosition < 1 || centerPosition > adapter.items.size - 2) return
        val selectedItem = adapter.items[centerPosition] as PackageResponse.Package
        ActivityHelper(activity).purchase(selectedItem)
        // The dialog closes only after buy() returns. An exception above leaves it open.
        dialog.dismiss()
    }
}
