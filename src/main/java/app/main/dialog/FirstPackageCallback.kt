/*
 * After a successful package request, selects the first regular package and starts its purchase at
 * once. It stores the package in SessionStore.selectedPackage before calling purchase. An empty
 * list does nothing, and network failures are ignored.
 */
package app.main.dialog

import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirstPackageCallback(
    val activity: MainActivity
) : Callback<PackageResponse> {
    override fun onResponse(
        call: Call<PackageResponse>,
        response: Response<PackageResponse>
    ) {
        if (SplashComponent.isSuccessful(call, "call", response, "response")) {
            // The body is asserted non-null, so a successful response without a body throws here.
            val packages = response.body()!!.regular
            if (packages.isNotEmpty()) {
                val firstPackage = response.body()!!.regular[0]
                SessionStore.selectedPackage = firstPackage
                ActivityHelper(activity).purchase(firstPackage)
            }
        }
    }

    override fun onFailure(
        call: Call<PackageResponse>,
        t: Throwable
    ) {
    }
}
