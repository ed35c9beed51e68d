package adminpayment

import android.view.ViewGroup
import androidx.camera.core.impl.r2_2
import chatmenu.MessageViewHolder
import com.std.ichat.app.R

/**
 * The view type is ignored; every payment row inflates the same layout.
 */
val PaymentHolderFactory: (ViewGroup, Int) -> MessageViewHolder = { parent, _ ->
    MessageViewHolder(r2_2.b(parent, R.layout.view_payment_list_row, parent, false, "inflate(...)"))
}
