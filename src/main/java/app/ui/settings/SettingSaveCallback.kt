/*
 * Handles the server's answer to saving a setting. On an HTTP success it requests the full
 * settings again, lets AppSettingsCallback process them, and then redraws the activity's list. An
 * unsuccessful status does nothing.
 */
package app.ui.settings

import app.api.ApiClient
import app.bottomsheet.ViewUtils
import com.bs.doostino.app.AppSettingsCallback
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SettingSaveCallback(private val activity: AdminSettingActivity) :
    Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful) {
            myApplication()
            ApiClient
                .getService(myApplication.appContext)
                .AppSettings()
                .enqueue(object : Callback<AppSettingResponse> {
                    // The refetch is delegated to this AppSettingsCallback, so a failure of the
                    // refetch reaches its onFailure unchanged.
                    private val settings = AppSettingsCallback()

                    // Once the app holds the new settings, the list shows them.
                    override fun onResponse(call: Call<AppSettingResponse>, response: Response<AppSettingResponse>) {
                        settings.onResponse(call, response)
                        activity.showSettings()
                    }

                    override fun onFailure(call: Call<AppSettingResponse>, t: Throwable) = settings.onFailure(call, t)
                })
            // This message is shown as soon as the refetch is queued, before the new settings
            // arrive.
            ViewUtils.showMessage(activity, "ذخیره شد.")
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
    }
}
