/*
 * Finishes a profile picture upload on the UI thread. The progress view is hidden in every case.
 * Then either the uploaded file becomes the shown avatar and a LoadProfileEvent goes out on the
 * default EventBus, or an error dialog appears.
 */
package helpers

import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.ProfileUploadResponse
import com.std.ichat.app.R
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Ends an avatar upload of ProfileEditActivity: on success the new picture shows and the profile
 * is reloaded everywhere; otherwise an error is shown.
 */
class AvatarUploadCallback(private val activity: ProfileEditActivity, private val file: File) :
    Callback<ProfileUploadResponse> {

    override fun onResponse(call: Call<ProfileUploadResponse>, response: Response<ProfileUploadResponse>) {
        activity.runOnUiThread {
            activity.binding.progressView.visibility = View.GONE
            // A 2xx status alone is not enough: the body must report operation "success", or the
            // same error as a network failure is shown.
            if (response.isSuccessful && response.body()?.operation == "success") {
                activity.setAvatarFile(file)
                // The avatar is set from the local file before the event is posted, so this screen
                // shows it without waiting for the reload.
                EventBus.getDefault().post(LoadProfileEvent())
                AppHelper.showCloseDialog(activity, activity.getString(R.string.done), R.drawable.dialog_success)
            } else {
                AppHelper.showCloseDialog(activity, activity.getString(R.string.file_was_not_uploaded), R.drawable.dialog_error)
            }
        }
    }

    override fun onFailure(call: Call<ProfileUploadResponse>, t: Throwable) {
        t.printStackTrace()
        activity.runOnUiThread {
            activity.binding.progressView.visibility = View.GONE
            AppHelper.showCloseDialog(activity, activity.getString(R.string.file_was_not_uploaded), R.drawable.dialog_error)
        }
    }
}
