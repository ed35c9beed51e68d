/*
 * Handles a click by switching on kind and casting target and payload to the types that branch
 * expects, so a mismatched pair throws ClassCastException at the cast. Kind 0 closes the
 * fragment's popup menu and asks for confirmation before DisconnectAccessListener acts on the
 * room. Kinds 1 and 2 pass the holder's current adapter position to a callback. Any other kind
 * closes the popup and opens the admin activity for the profile shown.
 */
package app.chat.ui

import access.DisconnectAccessListener
import android.content.Intent
import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.mivilin.AdminMiviLinActivity
import com.bs.doostino.app.model.ChatRoom
import com.std.ichat.app.R
import app.ui.holder.LoadingViewHolder2
import com.zyyoona7.popup.EasyPopup
import app.profile3.UserProfilePopup
import app.recycler.ItemViewHolder

/**
 * kind decides how target and payload are cast: 0 is the fragment and a ChatRoom, 1 and 2 are an
 * (Int) -> Unit with a holder, and any other value is a EasyPopup with a UserProfilePopup.
 */
internal class ActionClickListener2(private val target: Any, private val kind: Int, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as ChatListFragment
                val room = payload as ChatRoom
                fragment.popupMenu?.dismiss()
                // The confirmation text names the room's first member, so members must not be
                // empty.
                AppHelper.showSimpleDialog(fragment.requireContext(), fragment.getString(R.string.disconnet_access), fragment.getString(R.string.cancel), fragment.getString(R.string.disconnect_user_access), fragment.getString(R.string.user_access) + room.members[0].name + fragment.getString(R.string.do_disconnect), DisconnectAccessListener(fragment, room), R.drawable.dialog_warning)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST") val invoke = target as (Int) -> Unit
                val local = payload as LoadingViewHolder2
                // Passes the holder's adapter position to the callback.
                invoke(local.bindingAdapterPosition)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST") val invoke = target as (Int) -> Unit
                val local = payload as ItemViewHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION, which is -1, when the holder
                // is no longer bound, and that value reaches the callback unchanged.
                invoke(local.bindingAdapterPosition)
            }
            else -> {
                val host: EasyPopup = target as EasyPopup
                val popup = payload as UserProfilePopup
                host.dismiss()
                Intent(popup.context, AdminMiviLinActivity::class.java).apply {
                    putExtra("Profile", popup.profile)
                }.also { popup.context.startActivity(it) }
            }
        }
    }
}
