package app.profile.likes

import app.api.ApiClient
import com.bs.doostino.app.model.ProfileLikesResponse

class LikeDeleteAction(
  val fragment: LikesFragment
) : (Int) -> Unit {

  override fun invoke(position: Int) {
    val item = fragment.adapter.items[position] as ProfileLikesResponse.Likes

    // The position is handed on so the callback removes the row that was there once the server
    // answers.
    ApiClient.getService(fragment.requireContext()).profileLikeDelete(item.id).enqueue(LikeDeleteCallback(fragment, position))
  }

}
