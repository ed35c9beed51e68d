package app.profile.likes

import android.view.View
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeDeleteCallback(
  val fragment: LikesFragment,
  val position: Int
) : Callback<StatusResponse> {
  /**
   * On failure the row stays in the list.
   */
  override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    t.printStackTrace()
  }

  override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
    // Removes by the position captured when the delete was sent. Only a successful
    // HTTP status removes the row.
    if (!response.isSuccessful) return
    fragment.adapter.items.removeAt(position)
    fragment.adapter.notifyItemRemoved(position)
    fragment.binding.animationView.visibility = if (fragment.adapter.items.size == 0) View.VISIBLE else View.GONE
  }

}
