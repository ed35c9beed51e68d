/*
 * Opens the profile of the liker at a list index through LikerListFragment.loadProfile, but only
 * for a current user who is VIP or admin; anyone else gets the VIP dialog instead.
 */
package app.profile2

import com.bs.doostino.app.model.ProfileLikerResponse.Liker
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.SessionStore

class LikerAvatarAction(
    private val fragment: LikerListFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val user: Users.User = (fragment.adapter.items[index] as Liker).liker

        if (!SessionStore.currentUser(fragment.requireContext()).isVIP && !SessionStore.currentUser(
                fragment.requireContext()
            ).isAdmin
        ) {
            LikerListFragment.showVipDialog(fragment)
            return
        }

        LikerListFragment.loadProfile(fragment, user.id)
    }
}
