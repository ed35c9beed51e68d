package adminpayment

import android.view.ViewGroup
import androidx.camera.core.impl.r2_2
import com.std.ichat.app.R
import rowholder.UserMessageViewHolder

/**
 * The view type is ignored; every row inflates the same user-message layout.
 */
val UserMessageHolderFactory: (ViewGroup, Int) -> UserMessageViewHolder = { parent, _ ->
    UserMessageViewHolder(r2_2.b(parent, R.layout.view_user_message_list_row, parent, false, "inflate(...)"))
}
