/*
 * Starts a purchase from the splash screen's package-list reply. When the call succeeds with at
 * least one regular package, the first one is stored in SessionStore as the selected package. It
 * is then handed to the activity's ActivityHelper, which is created on first use and given the
 * device's Android ID and a null push token before purchase runs. Failures are only printed.
 */
package com.bs.doostino.app.activity

import android.provider.Settings

import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.PackageResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListCallback(private val activity: SplashActivity) : Callback<PackageResponse> {

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        // An empty regular list, like an unsuccessful reply, changes nothing: no package is stored
        // and no purchase starts.
        if (response.isSuccessful && response.body()!!.regular.isNotEmpty()) {
            val targetPackage = response.body()!!.regular[0]
            SessionStore.selectedPackage = targetPackage

            activity.apply {
                if (activityHelper == null) {
                    activityHelper = ActivityHelper(activity)
                }
                val androidID = Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // Both fields are set before purchase() so the purchase runs with this device's id
                // and no push token.
                activityHelper?.apply {
                    pushToken = null
                    this.androidId = androidID
                    purchase(targetPackage)
                }
            }

        }
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        t.printStackTrace()
    }
}
