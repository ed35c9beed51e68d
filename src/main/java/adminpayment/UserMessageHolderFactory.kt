/*
 * Inflates view_user_message_list_row into a UserMessageViewHolder without attaching it to the
 * parent; the view type is ignored.
 */
package adminpayment

import android.view.ViewGroup
import android.view.LayoutInflater
import com.std.ichat.app.R
import rowholder.UserMessageViewHolder

val UserMessageHolderFactory: (ViewGroup, Int) -> UserMessageViewHolder = { parent, _ ->
    UserMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_user_message_list_row, parent, false))
}
