/*
 * Reacts to a profile save that returned an HTTP success. For non-admin users it raises the
 * saved_profile_count config on the server by one. It then posts a LoadProfileEvent on the default
 * EventBus and shows a confirmation dialog wired to SplashFinishCallback with the value 3. The
 * counter update is sent through NoOpStatusCallback, so neither the event nor the dialog waits for
 * it, and its result is ignored. HTTP errors and failed calls do nothing.
 */
package app.profile.listeners

import app.api.ApiClient
import app.callbacks2.SplashFinishCallback
import app.main.dialog.NoOpStatusCallback
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.EventBus

class ProfileSaveCallback(
    private val activity: ProfileEditActivity
) : Callback<StatusResponse> {

    // Whether the moderation note is appended to the saved message
    private val showModerationNote: Boolean = false

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        // 1) Check HTTP success
        if (!response.isSuccessful) {
            return
        }

        // 2) Only update saved_profile_count for NON-admin users
        val currentUser = SessionStore.currentUser(activity)
        // Admins skip the counter update entirely.
        if (!currentUser.isAdmin) {
            // Current saved_profile_count
            val savedProfileCount = currentUser.getConfigAsInt("saved_profile_count")

            // The next value comes from the locally held user config and is sent as text, e.g. a
            // stored 4 is sent as "5"; the session copy is not changed here.
            val nextCount = savedProfileCount + 1

            ApiClient
                .getService(activity)
                .ProfileSetConfig("saved_profile_count", nextCount.toString())
                .enqueue(NoOpStatusCallback())
        }

        // 3) Notify listeners that profile data changed
        EventBus
            .getDefault()
            .post(LoadProfileEvent())

        // 4) Build confirmation dialog message
        val baseMessage: String = activity.getString(R.string.saved)
        // finalMessage is assigned on both branches below before it is read.
        var finalMessage: String

        // With showModerationNote fixed at false, only the saved string is shown.
        if (showModerationNote) {
            // Note about avatar moderation
            val moderationNote =
                "فایل با موفقیت آپلود شد.\n" +
                        " بعد از تایید تصویر با الگوریتم‌های پیشرفته، تغییرات آواتار شما اعمال می‌گردد و به اطلاع شما خواهد رسید."

            finalMessage = baseMessage + "\n" + moderationNote
        } else {
            finalMessage = baseMessage
        }

        val continueText = activity.getString(R.string.continuee)
        // The title, button text and message are all resolved before the dialog is built.
        val title = activity.getString(R.string.profile)

        // 5) Show confirmation dialog

        AppHelper.showDialogWithIcon(
            activity,
            continueText,
            title,
            finalMessage,
            SplashFinishCallback(activity, 3),
            R.drawable.dialog_success
        )
    }
}
