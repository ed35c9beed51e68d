package app.profile2

import android.view.View
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveLikerCallback(
    private val fragment: LikerListFragment,
    private val position: Int
) : Callback<StatusResponse> {
    /**
     * Drops the row at the position captured when the delete request was sent.
     */
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!response.isSuccessful) return
        fragment.adapter.items.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)

        // Shows the empty view once the last liker is gone and hides it otherwise.
        fragment.binding.animationView.visibility =
            if (fragment.adapter.items.size == 0) View.VISIBLE else View.GONE
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
