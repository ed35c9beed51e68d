/*
 * Handles the likers-page response for LikerListFragment by restoring the list UI, then replacing
 * or extending the adapter's items. The fragment's page value decides replace versus append, so it
 * must still hold the requested page when the response arrives. Both paths end by showing the
 * empty-state animation only when the adapter holds no items.
 */
package app.profile2

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bottomsheet.ViewUtils
import app.databinding.ProgressIncludeBinding
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ProfileLikerResponse
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikerListCallback(val fragment: LikerListFragment) : Callback<ProfileLikerResponse> {

    override fun onFailure(call: Call<ProfileLikerResponse>, t: Throwable) {
        // On failure the list stays as it was; only the loading indicators are cleared.
        val binding = fragment.binding
        (binding.recyclerView as RecyclerView).setVisibility(View.VISIBLE)
        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
        ViewUtils.hide((binding.header as ProgressIncludeBinding).progressLayout as LinearLayout)
        (binding.animationView as LottieAnimationView).setVisibility(if (fragment.adapter.itemCount != 0) View.GONE else View.VISIBLE)
    }

    override fun onResponse(call: Call<ProfileLikerResponse>, response: Response<ProfileLikerResponse>) {

        val binding = fragment.binding
        val adapter = fragment.adapter

        val recyclerView = binding.recyclerView as RecyclerView
        recyclerView.setVisibility(View.VISIBLE)
        val refreshLayout = binding.refreshLayout as SwipeRefreshLayout
        refreshLayout.isRefreshing = false
        val progressBarLayout = binding.header as ProgressIncludeBinding
        val progressLayout = progressBarLayout.progressLayout as LinearLayout
        ViewUtils.hide(progressLayout)
        if (response.isSuccessful && response.body() != null) {
            val likes = response.body()!!.likes
            // On the first page any list, even an empty one, replaces the items, so an emptied
            // server list clears the screen. Later pages are appended only when non-empty; e.g.
            // page 1 with two likers followed by an empty page 2 leaves two items.
            if (likes != null && (!likes.isEmpty() || fragment.page == LikerListFragment.FIRST_PAGE + 1)) {
                if (fragment.page == LikerListFragment.FIRST_PAGE + 1) {
                    adapter.setItems(likes)
                    recyclerView.scheduleLayoutAnimation()
                } else {
                    adapter.addItems(likes)
                }
            }
        }
        val animationView = binding.animationView as LottieAnimationView
        animationView.setVisibility(if (adapter.itemCount != 0) View.GONE else View.VISIBLE)
        val connectionID = myApplication.connectionId
        val appContext = myApplication.appContext
        // Copies the session's likedCount into the "likecount" key on every response, successful
        // or not.
        SessionStore.putInt(appContext, "likecount", SessionStore.getInstance(appContext).likedCount)
    }
}
