/*
 * Handles an avatar tap with the same rule as a row tap. VIP or admin users open the liked user's
 * profile by id, and others get the VIP dialog.
 */
package app.profile.likes

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ProfileLikesResponse

class LikedUserProfileAction(
  val fragment: LikesFragment
) : (Int) -> Unit {

  override fun invoke(position: Int) {
    // The entry is read before the check, so the position must be valid even for users who only
    // see the dialog.
    val user = (fragment.adapter.items[position] as ProfileLikesResponse.Likes).liked

    when {
      !SessionStore.of(fragment.requireContext()).isVIP &&
          !SessionStore.of(fragment.requireContext()).isAdmin -> {
        LikesFragment.showVipDialog(fragment)
      }
      else -> {
        LikesFragment.openProfile(fragment, user.id)
      }
    }
  }

}
