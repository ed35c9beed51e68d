/*
 * Sends a like or dislike for the liker at a list index, but only for a VIP user; anyone else sees
 * the VIP dialog. The choice reads isLiked at send time, and LikeResponseCallback flips that flag
 * and retints the like button when the answer arrives.
 */
package app.profile2

import android.view.View
import com.bs.doostino.app.model.ProfileLikerResponse.Liker
import com.bs.doostino.app.SessionStore
import com.std.ichat.app.R
import app.api.ApiClient
import app.ui.holders.ItemViewHolder

class LikeButtonAction(
    private val fragment: LikerListFragment,
    private val holder: ItemViewHolder
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val item = fragment.adapter.items[index] as Liker

        val user = item.liker

        if (!SessionStore.currentUser(fragment.requireContext()).isVIP) {
            LikerListFragment.showVipDialog(fragment)
            return
        }

        val btn = holder.itemView.findViewById<View>(R.id.likeButton)

        ApiClient.getService(fragment.requireContext()).profileLike(
            if (user.isLiked) "dislike" else "like",
            user.id
        ).enqueue(LikeResponseCallback(fragment, user, btn))
    }
}
