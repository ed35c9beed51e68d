/*
 * Handles the server's reply to a credit change made from ProfileEditActivity. An HTTP error or a
 * failed call changes nothing. On an HTTP success the avatar dialog is closed first. A body whose
 * operation is "success" then gets a success dialog, newValue is written into a user object and
 * the profile is rebound. Any other body, including a null one, gets an error dialog.
 */
package app.profile.listeners

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCreditCallback(
    private val activity: ProfileEditActivity,
    private val newValue: Int
) : Callback<StatusResponse> {

    // "showCheck" controls whether we show a success dialog.
    private val showCheck: Boolean = true

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        if (!response.isSuccessful) {
            return
        }

        // Close the avatar dialog if available
        activity.avatarDialog?.dismiss()

        val body = response.body()

        if (body?.operation == "success") {
            if (showCheck) {
                val message = "اعتبار کاربر ویرایش شد."
                AppHelper.showCloseDialog(activity, message, R.drawable.dialog_success)
            }

            // Apply new credit value to user object
            val currentUser = activity.user
            // When the activity holds no user, the credit goes onto the session user instead.
            if (currentUser == null) {
                SessionStore.currentUser(activity).credit = newValue
            } else {
                currentUser.credit = newValue
            }

            // Re-bind in UI
            val userToBind = activity.user ?: SessionStore.currentUser(activity)
            // The same fallback picks the user to bind, so the screen shows the object that just
            // received newValue.
            activity.bindProfile(userToBind)

        } else {
            val errorMessage = "دسترسی ممکن نیست!"
            AppHelper.showCloseDialog(activity, errorMessage, R.drawable.dialog_error)
        }
    }
}
