/*
 * Handles the splash screen's version-check reply. Every reply, successful or not, is first sent
 * to App Center Analytics as a "checkVersion" event. The event carries the user id when one can be
 * read, the api key, the package name, the body as JSON and the HTTP code. A successful reply
 * whose operation is "success" either shows an update dialog, whose text and buttons depend on the
 * force flag, or, with no update, moves on to fetchAppSettings. Other replies are logged as
 * errors, and network failures show the failure view.
 */
package com.bs.doostino.app.activity

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.VersionCheckResponse
import com.google.gson.Gson
import com.microsoft.appcenter.analytics.Analytics
import com.std.ichat.app.R

import dialog.NegativeDialogCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VersionCheckCallback(private val activity: SplashActivity) : Callback<VersionCheckResponse> {
    override fun onResponse(call: Call<VersionCheckResponse>, response: Response<VersionCheckResponse>) {
        val map = HashMap<String, String>()
        // Reading the stored user can throw; the event is then sent without a userId entry.
        try {
            map["userId"] = SessionStore.getUser(activity).id
        } catch (e: Exception) {
        }
        map["apiKey"] = activity.getString(R.string.api_key)
        map["packageName"] = activity.packageName
        // Gson turns a missing body into the text "null", so error replies are still tracked.
        map["response"] = Gson().toJson(response.body())
        map["code"] = response.code().toString()
        Analytics.trackEvent("checkVersion", map)
        if (response.isSuccessful && response.body()!!.operation == "success") {
            activity.logResponse(false, response, call.request())
            // A missing force value is treated as an optional update.
            val force = response.body()!!.force ?: false
            if (response.body()!!.hasUpdate!!) {
                // show dialog to update
                val versionText = response.body()!!.version
                val clickListener = SplashDialogCallback(activity, force)
                val cancelClickListener = NegativeDialogCallback(activity, 1)
                val positiveText: String
                // The message is the version label, the version number and then the forced-upgrade
                // text or the published text. For a forced 2.1 it reads the version label, " 2.1
                // ", and then the upgrade text.
                val message = activity.getString(R.string.version) + " $versionText " + if (force)
                    activity.getString(R.string.upgrade_fore_message)
                else
                    activity.getString(R.string.published)
                // A forced update offers exit instead of continue; SplashDialogCallback gets the
                // same force flag to act on the click.
                positiveText = activity.getString(if (force) R.string.exit else R.string.continuee)
                AppHelper.showDialogWithButtons(
                    activity,
                    activity.getString(R.string.upgrage),
                    positiveText, null, activity.getString(R.string.new_update),
                    message, cancelClickListener,
                    clickListener, null, 0, null)
            } else {
                // Settings are fetched only when no update is pending; with an update, the dialog
                // callbacks decide what happens next.
                activity.fetchAppSettings()
            }
        } else {
            activity.logResponse(true, response, call.request())

        }
    }

    override fun onFailure(call: Call<VersionCheckResponse>, t: Throwable) {
        activity.showFailure(true)
    }
}
