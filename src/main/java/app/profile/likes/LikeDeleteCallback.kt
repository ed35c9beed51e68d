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
  // Taken when the request is sent; the row is looked up again when the answer comes.
  private val item = fragment.adapter.items[position]

  /**
   * On failure the row stays in the list.
   */
  override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    t.printStackTrace()
  }

  override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
    // Removes the row that was at position when the delete was sent. Only a successful
    // HTTP status removes the row.
    if (!response.isSuccessful) return
    val index = fragment.adapter.items.indexOf(item)
    if (index < 0) return
    fragment.adapter.items.removeAt(index)
    fragment.adapter.notifyItemRemoved(index)
    fragment.binding.animationView.visibility = if (fragment.adapter.items.size == 0) View.VISIBLE else View.GONE
  }

}
