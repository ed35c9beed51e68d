/*
 * Routes callbacks from an IME content commit, an item swipe helper, a dialog action and
 * swipe-to-refresh onto one target object held as Any. Each callback casts target to the type it
 * needs, so the adapter must be built with the target that matches the interface it is registered
 * for. Only the dialog callback also branches on kind. A mismatched target or kind fails with
 * ClassCastException when the callback fires.
 */
package app.callbacks2

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.AdminReportResponse
import dialogaction.DialogAction
import dialog.LoadingDialog
import app.profile3.UserProfilePopup
import admin.reports.AdminReportFragment
import app.imageload.ItemTouchSwipeHelper
import admin.reports.RemoveItemAction
import app.visitor.VisitClearCallback
import app.visitor.VisitorListFragment

/**
 * Shared callback target for several listener interfaces; [kind] selects the
 * action where one interface serves more than one kind of [target].
 */
class CallbackAdapter2(
    val target: Any,
    val kind: Int
) : InputConnectionCompat.OnCommitContentListener,
    ItemTouchSwipeHelper.Listener,
    DialogAction,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Turns committed IME content into a ContentInfoCompat and hands it to the target view's
     * receive-content pipeline. performReceiveContent returns whatever the view did not consume,
     * so this returns true only when the view takes all of it.
     */
    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdk = Build.VERSION.SDK_INT
        var extras = bundle
        // flag 1: read permission on the content URI has to be requested first
        if (sdk >= 25 && (flags and 1) != 0) {
            // If the permission request throws, the content is refused by returning false before
            // anything is delivered to the view.
            try {
                info.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The wrapped platform object goes into a copy of the incoming extras, or a new Bundle
            // when none came in, so the caller's bundle is left unchanged.
            val parcelable = info.unwrap() as Parcelable
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = info
        // The clip carries the content description and a single item holding the content URI.
        val data = ClipData(impl.description, ClipData.Item(impl.contentUri))
        val builder: ContentInfoCompat.Builder
        // On API 31 and above the builder is used as constructed; below that, clip and source are
        // also set on it explicitly. Both paths use source 2.
        if (sdk >= 31) {
            builder = ContentInfoCompat.Builder(data, 2)
        } else {
            val legacy = ContentInfoCompat.Builder(data, 2)
            builder = legacy
            legacy.setClip(data)
            legacy.setSource(2)
        }
        // The link URI and the extras, which may now carry the permission info, are applied on
        // either path.
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * position indexes the adapter's items, so an out-of-range position throws, and an item that
     * is not a Report fails the cast. RemoveItemAction is given the same fragment and position.
     */
    override fun onItemClick(position: Int) {
        val fragment = target as AdminReportFragment
        val adapter = fragment.adapter
        fragment.deleteReport(adapter.items[position] as AdminReportResponse.Report, RemoveItemAction(fragment, position))
    }

    /**
     * Kinds 4, 6 and 7 are handled explicitly. Every other value, including ones not listed,
     * treats target as a UserProfilePopup and opens its chat.
     */
    override fun onClick(dialog: LoadingDialog) {
        when (kind) {
            4 -> {
                val fragment = target as VisitorListFragment
                // The visit-deletion call is queued asynchronously, and its result goes to
                // VisitClearCallback bound to the same fragment.
                ApiClient.getService(fragment.requireContext())
                    .DeleteProfileVisit()
                    .enqueue(VisitClearCallback(fragment))
            }
            6 -> {
                val activity = target as ProfileEditActivity
                activity.binding.editAbout.tag = null
            }
            7 -> {
                val activity = target as CallActivity
                activity.endCall("reject_call")
            }
            else -> {
                val popup = target as UserProfilePopup
                popup.openChat()
            }
        }
    }

    /**
     * Paging restarts at page 1 and the adapter is emptied before loading, so the reload replaces
     * the list instead of appending to stale rows.
     */
    override fun onRefresh() {
        val fragment = target as UserPrivateChatFragment
        fragment.pageNumber = 1
        fragment.adapter.clearItems()
        fragment.loadChatList()
    }
}
