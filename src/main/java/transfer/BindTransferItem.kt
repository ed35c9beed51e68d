package transfer

import android.widget.TextView
import admin.imei.ItemViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity
import com.bs.doostino.app.model.TransferResponse
import com.std.ichat.app.R

/**
 * Fills a transfer row: the coins, whether the screen's user sent or received them and from or to
 * whom, and the date.
 */
class BindTransferItem(private val activity: AdminUserTransferActivity) :
    (ItemViewHolder, Int, TransferResponse.Results.Transfer) -> Unit {
    override fun invoke(holder: ItemViewHolder, position: Int, item: TransferResponse.Results.Transfer) {
        holder.itemView.findViewById<TextView>(R.id.txtCount).text = AppHelper.formatNumber(item.count)
        val sent = item.from?.id == activity.user?.id
        holder.itemView.findViewById<TextView>(R.id.txtMessage).text =
            if (sent) "ارسال به ${item.to?.name ?: ""}" else "دریافت از ${item.from?.name ?: ""}"
        holder.itemView.findViewById<TextView>(R.id.txtStatus).text = item.regDate
    }
}
