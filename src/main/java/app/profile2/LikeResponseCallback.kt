/*
 * Applies the result of a like or dislike request. A successful response shows one of two
 * messages, chosen by the liked flag before it flips, then flips the user's liked flag and tints
 * the button red_900 when now liked, or color_gray when not.
 */
package app.profile2

import android.view.View
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import app.bottomsheet.ViewUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeResponseCallback(
    private val fragment: LikerListFragment,
    private val user: Users.User,
    private val view: View
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // The isAdded check comes first because requireActivity throws on a detached fragment; a
        // late answer after leaving the screen changes nothing, not even the flag.
        if (!response.isSuccessful || !fragment.isAdded) return
        ViewUtils.showMessage(
            fragment
                .requireActivity(),
            if (user.isLiked)
                "\u062f\u06cc\u0633\u0644\u0627\u06cc\u06a9 \u0634\u062f"
            else
                "\u0644\u0627\u06cc\u06a9 \u0634\u062f"
        )

        // Flips the local flag on a successful response; the tint below follows the new value.
        user.setLiked(!user.isLiked)
        view.setBackgroundTintList(
            fragment.resources.getColorStateList(
                if (user.isLiked)
                    com.std.ichat.app.R.color.red_900
                else
                    com.std.ichat.app.R.color.color_gray
            )
        )
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
