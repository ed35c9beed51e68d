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
    // Taken when the request is sent; the row is looked up again when the answer comes.
    private val item = fragment.adapter.items[position]

    /**
     * Drops the row that was at position when the delete request was sent.
     */
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!response.isSuccessful) return
        val index = fragment.adapter.items.indexOf(item)
        if (index < 0) return
        fragment.adapter.items.removeAt(index)
        fragment.adapter.notifyItemRemoved(index)

        // Shows the empty view once the last liker is gone and hides it otherwise.
        fragment.binding.animationView.visibility =
            if (fragment.adapter.items.size == 0) View.VISIBLE else View.GONE
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
