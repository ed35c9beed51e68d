/*
 * Handles the reply to a gallery item deletion in ProfileActivity. An accepted reply removes that
 * item from the gallery adapter, then appends an empty Gallery entry while the gallery is under
 * its configured limit. Failures are ignored.
 */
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
    /**
     * getOrNull leaves item null when position is out of range at construction.
     */
    private val item = activity.galleryAdapter.items.getOrNull(position)

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
    }

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        if (!SplashComponent.isSuccessful(call, "call", response, "response") || response.body() == null) return
        // The item at position was taken when delete was requested; its current index is looked up
        // when this response arrives.
        val index = activity.galleryAdapter.items.indexOfFirst { it === item }
        // A negative index means the item is no longer in the list, so nothing is removed or
        // added.
        if (index < 0) return
        activity.galleryAdapter.items.removeAt(index)
        activity.galleryAdapter.notifyItemRemoved(index)
        // One entry is left out of the count. With gallery_max_count 6 and 4 items left, size is
        // 3, which is below 6, so an entry is added unless one with null _id already exists.
        val size = activity.galleryAdapter.items.size - 1
        if (size < com.bs.doostino.app.myApplication.getSettingInt("gallery_max_count") && activity.galleryAdapter.items.none { it._id == null }) {
            activity.galleryAdapter.items.add(Users.User.Gallery())
            activity.galleryAdapter.notifyDataSetChanged()
        }
    }
}
