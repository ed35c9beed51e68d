/*
 * Lambda that creates a ChatRoomViewHolder for a parent and ignores the view type argument.
 */
package app.privatechat.actions

import android.view.ViewGroup
import app.ui.holder.ChatRoomViewHolder

val ChatRoomHolderFactory = { parent : ViewGroup , type : Int ->
    ChatRoomViewHolder.Factory.create(
        parent = parent ,
    )
}
