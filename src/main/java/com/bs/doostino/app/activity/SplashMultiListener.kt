/*
 * A single object that serves several callback roles. The target's expected type depends on which
 * callback runs: image loading expects a SplashActivity, the dialog click expects a
 * DeletedChatroomFragment or a ProfileEditActivity depending on kind, and touch-exploration
 * changes expect a SearchBar. Passing a target of the wrong type throws ClassCastException when
 * that callback fires.
 */
package com.bs.doostino.app.activity

import android.util.TypedValue
import android.widget.ImageView
import app.api.ApiClient
import android.view.accessibility.AccessibilityManager
import app.chat.ui.DeletedChatsLoadCallback
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.search.SearchBar
import com.jaredrummler.materialspinner.MaterialSpinner
import com.stfalcon.chatkit.commons.ImageLoader
import com.std.ichat.app.R
import dialog.LoadingDialog
import dialogaction.DialogAction

class SplashMultiListener(private val target: Any, private val kind: Int) : ImageLoader, DialogAction,
    AccessibilityManager.TouchExplorationStateChangeListener, MaterialSpinner.OnItemSelectedListener<Any?> {

    override fun loadImage(view: ImageView, s: String, payload: Any?) {
        val activity = target as SplashActivity
        // The 16dp corner radius is converted to pixels with the screen density, so at density 2.0
        // the corners are 32px. CenterCrop is applied first, so the rounding is done on the
        // already-cropped image.
        val transformation = RequestOptions().transforms(
            CenterCrop(),
            RoundedCorners(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    activity.resources.displayMetrics
                ).toInt()
            )
        )
        // Glide ties each request to the activity's lifecycle, so nothing is loaded while the
        // activity is finishing. The URL is the server string resource followed by the path s.
        if (!activity.isFinishing) {
            Glide.with(activity)
                .load(activity.resources.getString(R.string.server) + s)
                .apply(transformation)
                .listener(ImageLoadProgressHider(view))
                .into(view)
        }
    }

    // kind 1 deletes the trashed chats for good; other kinds belong to the profile editor
    override fun onClick(dialog: LoadingDialog) {
        when (kind) {
            1 -> {
                val fragment = target as DeletedChatroomFragment
                // The response goes to DeletedChatsLoadCallback, which receives the fragment so it
                // can act on the result.
                ApiClient.getService(fragment.requireContext())
                    .DelteChatPermanent()
                    .enqueue(DeletedChatsLoadCallback(fragment))
            }
            else -> (target as ProfileEditActivity).superBackPressed()
        }
    }

    // Kind 9, the profile editor's country spinner: the spinner is disabled, and a pick changes
    // nothing else.
    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
    }

    /**
     * Makes the search bar focusable in touch mode only while touch exploration is on.
     */
    override fun onTouchExplorationStateChanged(z: Boolean) {
        val searchBar = target as SearchBar
        searchBar.isFocusableInTouchMode = z
    }
}
