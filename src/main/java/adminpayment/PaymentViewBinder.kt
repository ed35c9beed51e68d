/*
 * Fills one payment list row from an AdminUserPaymentResponse.Payment and wires its click
 * handlers. Views are bound to the holder's existing itemView, so nothing is inflated here. The
 * payment's status flag drives the coin text, the icon and the status label together, and the
 * payment type picks the market label and logo. Clicks on the row and on the optional retry button
 * go to actions that receive the activity.
 */
package adminpayment

import android.view.View
import app.banner.ClickHandler
import chatmenu.CopyTokenClickListener
import chatmenu.MessageMenuClickListener
import chatmenu.MessageViewHolder
import app.databinding.ViewPaymentListRowBinding
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.model.AdminUserPaymentResponse
import com.std.ichat.app.R
import java.util.Locale

class PaymentViewBinder(private val activity: AdminUserPaymentActivity) :
    (MessageViewHolder, Int, AdminUserPaymentResponse.Payment) -> Unit {

    override fun invoke(holder: MessageViewHolder, position: Int, item: AdminUserPaymentResponse.Payment) {
        val binding = ViewPaymentListRowBinding.bind(holder.itemView)

        binding.txtTitle.setOnClickListener(
            CopyTokenClickListener(holder, item, binding)
        )

        binding.txtTitle.text =
            "توکن پرداخت: ${AppHelper.trimLeadingZeros(item.payment.purchaseToken)}"

        // The price is divided by 10 before formatting; with an integer price of 12345 the row
        // shows 1234.
        binding.txtPrice.text = AppHelper.formatNumber(item.price / 10)

        binding.txtDate.text = item.regDate.replace(" ", " - ")
        binding.txtType.text = "نوع خرید: ${item.`package`.title}"
        // A failed payment shows dashes instead of a coin count.
        binding.txtCoin.text = if (item.payment.status)
            String.format(
                Locale.ENGLISH,
                "تعداد سکه دریافتی: %s",
                AppHelper.formatNumber(item.count)
            )
        else
            "---"

        binding.imgIcon.setImageResource(if (item.payment.status) R.drawable.baseline_check_green_500_24dp else R.drawable.baseline_cancel_red_500_24dp)
        binding.txtStatus.text = "تراکنش " + (if (item.payment.status) "موفق" else "ناموفق")

        // Any type other than cafe or myket, including an unexpected value, falls back to the
        // Google label and logo.
        when (item.payment.type) {
            "cafe" -> {
                binding.txtMarket.text = "(کافه بازار)"
                binding.imgMarketLogo.setImageResource(R.drawable.bazaar_logo)
            }

            "myket" -> {
                binding.txtMarket.text = "(مایکت)"
                binding.imgMarketLogo.setImageResource(R.drawable.myket_logo)
            }

            else -> {
                binding.txtMarket.text = "(گوگل)"
                binding.imgMarketLogo.setImageResource(R.drawable.google_logo)
            }
        }

        holder.itemView.setOnClickListener(
            ClickHandler(
                PaymentItemAction(activity),
                1,
                holder
            )
        )
        // The row layout may have no btnTry view; the null-checked call then leaves it without a
        // listener.
        holder.itemView.findViewById<View>(R.id.btnTry)?.setOnClickListener(
            MessageMenuClickListener(
                PaymentRowAction(activity),
                0,
                holder
            )
        )
    }
}
