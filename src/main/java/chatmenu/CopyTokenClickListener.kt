/*
 * Copies the payment's purchase token, with leading zeros trimmed by AppHelper, to the system
 * clipboard under the label "token", then shows a toast.
 */
package chatmenu

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.AdminUserPaymentResponse
import app.databinding.ViewPaymentListRowBinding

/**
 * Custom OnClickListener for payment token copy.
 */
class CopyTokenClickListener(
    val holder: MessageViewHolder,
    val payment: AdminUserPaymentResponse.Payment,
    val binding: ViewPaymentListRowBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboard = holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("token", AppHelper.trimLeadingZeros(payment.payment.purchaseToken))
        clipboard.setPrimaryClip(clip)

        // Show a confirmation toast
        val context = binding.txtTitle.context
        // The title view's context is cast to Activity, so the row must be inflated with an
        // Activity context or this cast throws.
        AppHelper.showToast(context as Activity, "توکن کپی شد")
    }
}
