/*
 * Handles a tap on a whole like row. VIP or admin users open the liked user's profile by id, and
 * anyone else sees the VIP dialog.
 */
package app.profile.likes

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ProfileLikesResponse

class LikeItemAction(
  val fragment: LikesFragment
) : (Int) -> Unit {

  override fun invoke(position: Int) {
    when {
      !SessionStore.of(fragment.requireContext()).isVIP &&
          !SessionStore.of(fragment.requireContext()).isAdmin -> {
        LikesFragment.showVipDialog(fragment)
      }
      else -> {
        // The entry is looked up only after the check passes.
        val item = fragment.adapter.items[position] as ProfileLikesResponse.Likes
        LikesFragment.openProfile(fragment, item.liked.id)
      }
    }
  }

}
