/*
 * Turns a package list reply into a purchase for the shown profile. On success with a non-empty
 * regular list, the first entry is taken and handed to ActivityHelper.purchase on the host
 * activity. An empty list or a failed call ends without any purchase.
 */
package app.profile3

import android.app.Activity
import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageLoadCallback(val profile: UserProfilePopup) : Callback<PackageResponse> {
    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        if (SplashComponent.isSuccessful(call, "call", response, "response")) {
            val regularPackages = response.body()!!.getRegular()
            if (regularPackages.isNotEmpty()) {
                val selectedPackage = response.body()!!.getRegular()[0]
                // The package is stored in the session, and userId is set to this profile's id,
                // both before purchase is called.
                SessionStore.selectedPackage = selectedPackage
                // hostContext must be an Activity here, or the cast throws before purchase is
                // reached.
                val helper = ActivityHelper(profile.hostContext as Activity)
                helper.userId = profile.profile?.getId()
                helper.purchase(selectedPackage)
            }
        }
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
    }
}
