package searchlist

import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.search.SearchListActivity
import com.bs.doostino.app.adapter.SearchListAdapter
import com.bs.doostino.app.model.Users

/** What a tap on a search result does: the user's profile opens over the list. */
class UserClickListener(@JvmField val activity: SearchListActivity) : SearchListAdapter.UserClickListener {
    fun onUserSelected(user: Users.User) {
        if (activity.isFinishing) return
        UserProfilePopup(activity, user)
    }
}
