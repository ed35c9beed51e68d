/*
 * Routes a click to one of four actions chosen by type: for 0, 1 and 2 it casts payload to a
 * callback taking an Int and passes it the host holder's current adapter position (ItemViewHolder,
 * LikeCardHolder or BlankViewHolder). For any other type it dismisses the payload popup and opens
 * IMEIUserUserListActivity with the host popup's profile.
 */
package admin.imei

import android.content.Intent
import android.view.View
import com.zyyoona7.popup.EasyPopup
import app.profile3.UserProfilePopup
import app.ui.holder.BlankViewHolder
import app.ui.holders.LikeCardHolder
import com.bs.doostino.app.activity.admin.imeiuser.IMEIUserUserListActivity

// type selects which captured payload/host pair this listener handles
class ActionClickListener(
    val payload: Any?,
    val type: Int,
    val host: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (payload as Function1<Int, Unit>).invoke((host as ItemViewHolder).bindingAdapterPosition)
            }
            1 -> {
                (payload as Function1<Int, Unit>).invoke((host as LikeCardHolder).bindingAdapterPosition)
            }
            2 -> {
                (payload as Function1<Int, Unit>).invoke((host as BlankViewHolder).bindingAdapterPosition)
            }
            else -> {
                (payload as EasyPopup).dismiss()
                (host as UserProfilePopup).context.startActivity(
                    Intent(host.context, IMEIUserUserListActivity::class.java).apply {
                        putExtra("Profile", host.profile)
                    })
            }
        }
    }
}
