/*
 * Exposes the Play services client library's version code constant as adsVersion.
 */
package app.ads

import com.google.android.gms.common.GoogleApiAvailabilityLight

object AdsVersionProvider {
    val adsVersion: Int
        get() = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
