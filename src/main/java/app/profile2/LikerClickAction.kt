/*
 * A current user who is neither VIP nor admin sees the VIP dialog; otherwise the profile of the
 * liker at the clicked index is loaded. The gate runs before the list lookup.
 */
package app.profile2

import com.bs.doostino.app.model.ProfileLikerResponse.Liker
import com.bs.doostino.app.SessionStore

class LikerClickAction(
    private val fragment: LikerListFragment

) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (!SessionStore.currentUser(fragment.requireContext()).isVIP && !SessionStore.currentUser(
                fragment.requireContext()
            ).isAdmin
        ) {
            LikerListFragment.showVipDialog(fragment)
            return
        }

        val id = fragment.adapter.items.get(index) as Liker

        LikerListFragment.loadProfile(fragment, id.liker.id)
    }
}
