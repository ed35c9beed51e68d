/*
 * Reacts to a tap on a notification row by its position. profileLike and profileView notifications
 * open the VIP dialog unless the session user is VIP or admin; otherwise the notification's user,
 * if any, opens in UserProfilePopup.
 */
package app.notifications

import app.profile3.UserProfilePopup
import com.bs.doostino.app.SessionStore

class NotifClickAction(
    private val fragment: NotificationFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val notif = fragment.adapter.items[position].body
        val isVipUser =
            SessionStore.getSession(fragment.context).isVIP
        val isSurUser =
            SessionStore.getSession(fragment.context).isAdmin
        if (!isVipUser && !isSurUser && (notif?.type == "profileLike"
                    || notif?.type == "profileView")) {
            fragment.showVipDialog()
        } else {
            if (notif?.user != null)
                UserProfilePopup(
                    fragment.requireContext(),
                    notif.user!!)
        }
    }
}
