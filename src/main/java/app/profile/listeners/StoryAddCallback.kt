/*
 * Finishes a story upload request on the profile screen. Both paths first close the activity's
 * loading dialog; a failed call is only logged, a refused or empty response shows an error dialog,
 * and a success closes the sheet, reloads the stories and confirms.
 */
package app.profile.listeners

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Ends a story upload: closes the upload dialog and the story sheet, then reloads the stories row
 * (the new story waits there for approval).
 */
class StoryAddCallback(
    private val activity: ProfileActivity,
    private val sheet: BottomSheetDialog
) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        activity.loadingDialog?.dismiss()
        t.printStackTrace()
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        activity.loadingDialog?.dismiss()
        // On a refusal the story sheet is left open.
        if (!SplashComponent.isSuccessful(call, "call", response, "response") || response.body() == null) {
            AppHelper.showCloseDialog(activity, activity.getString(R.string.error), R.drawable.dialog_error)
            return
        }
        // The sheet closes before the stories reload and the done dialog appears.
        sheet.dismiss()
        activity.loadStories()
        AppHelper.showCloseDialog(activity, activity.getString(R.string.done), R.drawable.dialog_success)
    }
}
