/*
 * Kind 0 opens the message author's profile through the target's listener. Any other kind selects
 * the female search filter, mirroring the male branch in OptionClickListener.
 */
package app.chat.listeners

import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder.MessageActions
import android.util.TypedValue
import android.view.View
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder.MessageClickListener
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.ChatHistory
import com.std.ichat.app.R

class VoiceClickListener(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val history = payload as ChatHistory
                val adapter = target as MessageActions?
                (adapter?.listener as MessageClickListener?)?.openUserProfile(history.user)
            }

            else -> {
                val holder = payload as MainActivity.SearchFilterHolder
                val colorValue = TypedValue()
                (target as MainActivity).theme.resolveAttribute(R.attr.colorSecondary, colorValue, true)
                // The female image gets the VIP border and the male image the normal one, and
                // searchTypeValue becomes "female".
                holder.femaleImage?.setBackgroundResource(R.drawable.border_circle_vip)
                holder.maleImage?.setBackgroundResource(R.drawable.border_circle_normal)
                holder.searchTypeValue = "female"
            }
        }
    }
}
