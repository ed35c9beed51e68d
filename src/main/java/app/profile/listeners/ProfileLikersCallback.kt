/*
 * Fills the profile screen's likers strip from a likers response. A null body or list does
 * nothing, and an empty list hides the strip, its label and its divider. Otherwise at most the
 * first three likers go into a RecyclerView sized to fit them. The label below the strip counts
 * the likers not shown, or picks singular or plural wording.
 */
package app.profile.listeners

import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.ProfileLikerResponse
import app.adapter.ItemAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileLikersCallback(
    private val activity: ProfileActivity
) : Callback<ProfileLikerResponse> {

    override fun onFailure(call: Call<ProfileLikerResponse>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<ProfileLikerResponse>,
        response: Response<ProfileLikerResponse>
    ) {
        // Get likes list
        val likes = response.body()?.likes ?: return

        // Adapter for likers
        val adapter = ItemAdapter(
            factory = LikerHolderFactory,
            binder = LikerBinder
        )

        // If empty → hide UI
        if (likes.isEmpty()) {
            // The RecyclerView, label and divider are hidden together so no empty frame or orphan
            // text remains.
            activity.binding.likerRecyclerview.visibility = View.GONE
            activity.binding.txtLiker.visibility = View.GONE
            activity.binding.likerline.visibility = View.GONE
            return
        }

        // Take first 3 items
        val topLikes = likes.take(3)
        // take(3) returns fewer items when the list is shorter, so one or two likers give a list
        // of that size.
        adapter.setItems(topLikes.toMutableList())

        // Attach to RecyclerView
        activity.binding.likerRecyclerview.apply {
            this.adapter = adapter

            // Add spacing decoration
            val spacing = AppHelper.dpToPx(activity, 16)
            // Items are spaced 16dp apart; the width below gives 32dp per shown liker plus one
            // more slot, e.g. 3 likers give 4 × 32dp = 128dp.
            addItemDecoration(SpacingItemDecoration(spacing))

            // Set width dynamically
            layoutParams.width = AppHelper.dpToPx(activity, 32) * (topLikes.size + 1)
        }

        // Update label text
        val total = likes.size
        // With 5 likers the label reports the 2 not shown; with 1 to 3 it only switches between
        // the singular and plural phrase.
        val overflowText =
            if (total > 3) {
                val restCount = likes.size - 3
                "و " + restCount + " نفر دیگه لایکت کردند"
            } else {
                when (likes.size) {
                    1 -> "لایکت کرده"
                    else -> "لایکت کردند"
                }
            }

        activity.binding.txtLiker.text = overflowText
    }
}
