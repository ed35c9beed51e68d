package app.profile.listeners

import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryItemDeleteCallback(
    private val activity: ProfileActivity,
    private val position: Int

) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
    }

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        if (!SplashComponent.isSuccessful(call, "call", response, "response") || response.body() == null) return
        // position was taken when delete was requested and must still index the same item when
        // this response arrives.
        activity.galleryAdapter.items.removeAt(position)
        activity.galleryAdapter.notifyItemRemoved(position)
        // size is the item count minus one. With a limit of 6 and 6 items left, 5 < 6 appends an
        // empty Gallery.
        val size = activity.galleryAdapter.items.size - 1
        if (size < com.bs.doostino.app.myApplication.getSettingInt("gallery_max_count") && activity.galleryAdapter.items.none { it._id == null }) {
            activity.galleryAdapter.items.add(Users.User.Gallery())
            activity.galleryAdapter.notifyDataSetChanged()
        }
    }
}
