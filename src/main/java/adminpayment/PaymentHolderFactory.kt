/*
 * Inflates view_payment_list_row into a MessageViewHolder without attaching it to the parent; the
 * view type is ignored.
 */
package adminpayment

import android.view.ViewGroup
import android.view.LayoutInflater
import chatmenu.MessageViewHolder
import com.std.ichat.app.R

val PaymentHolderFactory: (ViewGroup, Int) -> MessageViewHolder = { parent, _ ->
    MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_payment_list_row, parent, false))
}
