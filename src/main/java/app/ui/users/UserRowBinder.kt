/*
 * Binds one Users.User into a recycled list row. It sets the name, the VIP badge, the online
 * marker and the avatar, and it shows block details when blockedUp is present. It also sets a row
 * click that opens the user's profile through BlockedUserOpener. The position argument is never
 * used.
 */
package app.ui.users

import android.view.View
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.model.Users
import app.ui.actions.ActionClickListener
import app.ui.actions.LikeListItemHolder
import databinding.ViewUserListRowBinding
import app.bottomsheet.ViewUtils
import com.std.ichat.app.R

class UserRowBinder(private val activity : AdminUsersBlockActivity ) :
    Function3<LikeListItemHolder, Int, Users.User, Unit>
{
    override fun invoke(viewHolder : LikeListItemHolder, position : Int, user : Users.User )
    {
        val a = viewHolder.itemView
        val holder = ViewUserListRowBinding.bind(a)

        val txtName = holder.txtName
        txtName.text = user.name
        val imgVIP = holder.imgVIP
        imgVIP.visibility = if (user.isVIP) View.VISIBLE else View.GONE
        // The online marker is touched only when online is present; with null online its
        // visibility is left as it was.
        if (user.online != null)
        {
            val txtOnline = holder.txtOnline
            txtOnline.visibility = if (user.online.isStatus) View.VISIBLE else View.GONE
        }
        // The block section runs only for a non-null blockedUp. It writes the text, hides the blur
        // overlay and shows the status icon; otherwise these views are left unchanged.
        if (user.blockedUp != null)
        {
            val blockTime = user.blockedUp
            val txtBlocked = holder.txtStatus
            txtBlocked.setText(blockTime)
            txtBlocked.visibility = View.VISIBLE
            holder.blurview.visibility = View.GONE
            var resId : Int
            // Active users get the do-disturb-on icon and inactive users the disabled-by-default
            // icon.
            if (user.isActive()) resId = R.drawable.baseline_do_disturb_on_red_900_24dp else resId = R.drawable.baseline_disabled_by_default_red_900_24dp

            val imgStatus = holder.imgBlock
            imgStatus.setImageResource(resId)
            imgStatus.visibility = View.VISIBLE
        }
        val imgAvatar = holder.imgAvatar
        ViewUtils.loadAvatar(imgAvatar, user)
        val BlockedUserOpener = BlockedUserOpener(activity)
        // The click is routed through ActionClickListener with kind 0 and the holder, and
        // BlockedUserOpener then reads the adapter item at the index it receives.
        a.setOnClickListener(ActionClickListener(BlockedUserOpener, 0, viewHolder))
    }
}
