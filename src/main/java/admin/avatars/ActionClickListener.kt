/*
 * One click listener serves several screens by casting its target to the type that its integer
 * action code expects. Code 0 backs out of the admin support activity. Code 1 closes the chat
 * list's popup menu and shows an info dialog about leaving a group. Any other code hides a search
 * view.
 */
package admin.avatars

import android.view.View
import androidx.activity.ComponentActivity
import app.chat.ui.ChatListFragment
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.google.android.material.search.SearchView
import com.std.ichat.app.R

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // If the target's type doesn't match the action code, the cast throws ClassCastException
        // when the click happens.
        when (action) {
            0->(target as AdminChatSupportActivity).onBackPressed()
            1->{
                val fragment = target as ChatListFragment
                fragment.popupMenu?.dismiss()
                 AppHelper.showDialogWithIcon(
                    fragment.requireContext(),
                    fragment.getString(R.string.ok),
                    fragment.getString(R.string.exit_from_group),
                    fragment.getString(R.string.exit_from_group_message),
                    null,
                    R.drawable.dialog_info
                )
            }
            else->(target as SearchView).hide()
        }
    }
}
