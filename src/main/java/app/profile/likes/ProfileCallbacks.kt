package app.profile.likes

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dialogaction.DialogAction
import dialog.LoadingDialog
import com.bs.doostino.app.activity.profile.ProfileEditActivity

/**
 * One object serves two callbacks, and each casts owner to a different type. The owner must
 * match whichever callback is invoked.
 */
class ProfileCallbacks(
    val owner: Any
) : SwipeRefreshLayout.OnRefreshListener, DialogAction {
    override fun onRefresh() {
            val o = owner as LikesFragment
            // Resets to page 1 and clears the adapter so the reload does not append to stale rows.
            o.page = 1
            o.adapter.clearItems()
            o.binding.recyclerView.visibility = View.GONE
            o.loadLikes()
    }

    override fun onClick(dialog: LoadingDialog?) {
        (owner as ProfileEditActivity).livenessLauncher.launch(null)
    }

}
