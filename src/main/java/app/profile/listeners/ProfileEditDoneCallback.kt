/*
 * Once an edit request returns an HTTP success with a non-null body, the profile is reloaded from
 * the activity's user and the done string is shown in a success dialog; any other outcome leaves
 * the screen unchanged.
 */
package app.profile.listeners

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileEditDoneCallback(private val activity: ProfileEditActivity) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!response.isSuccessful) return
        if (response.body() == null) return

        // activity.user must be set by now; the !! throws otherwise.
        activity.loadProfile(activity.user!!)
        val successMessage = activity.getString(R.string.done)
        AppHelper.showCloseDialog(activity, successMessage, R.drawable.dialog_success)
    }
}
