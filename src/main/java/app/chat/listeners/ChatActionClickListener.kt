/*
 * Turns one click into one of three actions picked by kind. Target and payload are cast only when
 * the click arrives, so a wrong type fails at that moment with a cast exception. A null target is
 * accepted only for kind 0, where the profile call is then skipped.
 */
package app.chat.listeners

import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder.MessageActions
import android.view.View
import app.api.ApiClient
import app.chat.ui.ChatListFragment
import app.chat.ui.ReportCallback
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatRoom
import app.ui.holder.PackageViewHolder

/**
 * Kind 0 needs a MessageActions target, kind 1 a ChatListFragment with a ChatRoom, and any
 * other kind an (Int) -> Unit callback with a PackageViewHolder.
 */
class ChatActionClickListener(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val history = payload as ChatHistory
                (target as MessageActions?)?.listener?.openUserProfile(history.user)
            }

            1 -> {
                val listFragment = target as ChatListFragment
                val room = payload as ChatRoom
                // Any open popup menu is closed before the report request is queued. The response
                // is handled later by ReportCallback.
                listFragment.popupMenu?.dismiss()
                ApiClient.getService(listFragment.requireContext())
                    .ChatReport(room._id, null)
                    .enqueue(ReportCallback(listFragment))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Int) -> Unit
                val holder = payload as PackageViewHolder
                action.invoke(holder.bindingAdapterPosition)
            }
        }
    }
}
