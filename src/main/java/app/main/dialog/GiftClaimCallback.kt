/*
 * Handles the reply to a free gift request made from MainActivity and picks one of three outcomes
 * from the body. A positive gift count raises the profile's gift config on the server, posts a
 * profile reload, stamps lastInterstitialTime and passes the response to DispatchRunnable on the
 * UI thread. An operation of fail with an error shows that error in a warning dialog with buttons.
 * Anything else shows a wait message built from two settings. Both callbacks first clear
 * isShareHandled and dismiss the loading dialog.
 */
package app.main.dialog

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.GiftResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.std.ichat.app.R
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.callbacks2.AdminActionCallback
import org.greenrobot.eventbus.EventBus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.api.ApiClient
import app.tasks2.DispatchRunnable

class GiftClaimCallback(val activity: MainActivity) : Callback<GiftResponse?> {
    override fun onResponse(
        call: Call<GiftResponse?>,
        response: Response<GiftResponse?>
    ) {
        var coin: Int
        // This cleanup runs before any check, so it happens even for unsuccessful replies, which
        // otherwise show nothing.
        this.activity.isShareHandled = false
        this.activity.loadingDialog?.dismiss()
        if (response.isSuccessful) {
            // Only a gift count above zero counts as a grant. Zero or negative counts fall through
            // to the fail or wait branches.
            if (response.body()!!.gift > 0) {
                val profile: Users.User = SessionStore.getProfile(this.activity)
                val oldGift: Int = profile.getConfigAsInt("gift")
                // The gift config is read from the cached profile and sent back as its value plus
                // one, so 3 becomes "4". The reply goes to NoOpStatusCallback and is ignored.
                ApiClient.getService(this.activity)
                    .ProfileSetConfig("gift", Integer.toString(oldGift + 1))
                    .enqueue(NoOpStatusCallback())
                EventBus.getDefault().post(LoadProfileEvent())
                SessionStore.setLong(
                    this.activity,
                    "lastInterstitialTime",
                    Calendar.getInstance().getTimeInMillis()
                )
                this.activity.runOnUiThread(DispatchRunnable(this.activity, 4, response))
            } else if (response.body()!!.operation == "fail" && response.body()!!.error != null) {
                val title: String = this.activity.getString(R.string.free_coin)
                val buttonText: String? = null
                val buttonColor: String? = null
                val message: String? = response.body()!!.error
                val textButtonListener: AdminActionCallback? =
                    AdminActionCallback(this.activity, 3)
                val buttonBorderColor: dialogaction.DialogAction? = null
                val callback = null
                val title2: String = "رفع سریع محدودیت"
                AppHelper.showDialogWithButtons(
                    this.activity,
                    title2,
                    "متوجه شدم",
                    buttonText,
                    title,
                    message,
                    textButtonListener,
                    buttonBorderColor,
                    callback,
                    R.drawable.dialog_warning,
                    buttonColor
                )
            } else {
                val connectionId: String = myApplication.connectionId
                val hour: Int = myApplication.getSettingInt("gift_hour")
                coin = myApplication.getSettingInt("gift_vip_coin_count")
                val title3: String = this.activity.getString(R.string.free_coin)
                var message2: String =
                    this.activity.getString(R.string.wait_to_time_for_new_free_coin)
                // The template's HOUR and COUNT placeholders are filled from gift_hour and
                // gift_vip_coin_count. For example, settings of 24 and 5 put 24 in place of HOUR
                // and 5 in place of COUNT.
                message2 = message2.replace("HOUR", Integer.toString(hour))
                message2 = message2.replace("COUNT", Integer.toString(coin))
                AppHelper.showDialogWithIcon(
                    this.activity,
                    "متوجه شدم",
                    title3,
                    message2,
                    null,
                    R.drawable.dialog_warning,
                )
            }
        }
    }

    /**
     * A network or conversion failure shows no dialog. After the same cleanup as onResponse, the
     * throwable is only reported to Crashlytics.
     */
    override fun onFailure(call: Call<GiftResponse?>, t: Throwable) {
        this.activity.isShareHandled = false
        this.activity.loadingDialog?.dismiss()
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
