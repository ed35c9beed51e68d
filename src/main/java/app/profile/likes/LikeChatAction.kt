/*
 * Handles a tap on a like row's chat button. Users who are neither VIP nor admin get the VIP
 * dialog, and others open ChatActivity with the liked user passed as the "Profile" extra.
 */
package app.profile.likes

import android.content.Intent
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ProfileLikesResponse

class LikeChatAction(
  val fragment: LikesFragment
) : (Int) -> Unit {

  override fun invoke(position: Int) {
    // The user is read before the permission check, so the position must be a valid index even
    // when only the dialog is shown.
    val user = (fragment.adapter.items[position] as ProfileLikesResponse.Likes).liked

    when {
      !SessionStore.of(fragment.requireContext()).isVIP &&
          !SessionStore.of(fragment.requireContext()).isAdmin -> {
        LikesFragment.showVipDialog(fragment)
      }
      else -> {
        val i = Intent(fragment.requireContext(), ChatActivity::class.java).apply {
          putExtra("Profile", user)
        }

        fragment.startActivity(i)
      }
    }
  }

}
