package app.imageload

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Reads the advertising id through Google Play services. Without them (or when the id can't be
 * read) onError gets the device's Android id instead. The callback runs on the main thread.
 */
object PlayServicesRunner {

    interface ResultCallback {
        fun onSuccess(adId: String?)
        fun onError(adId: String)
    }

    @JvmStatic
    fun runWithPlayServices(context: Context, callback: ResultCallback) {
        val main = Handler(Looper.getMainLooper())
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Without Play services (or their manifest entry) the check fails or throws.
        val available = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
        if (!available) {
            main.post { callback.onError(androidId) }
            return
        }
        val appContext = context.applicationContext
        Thread {
            try {
                val id = AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
                main.post { callback.onSuccess(id) }
            } catch (e: Exception) {
                main.post { callback.onError(androidId) }
            }
        }.start()
    }
}
