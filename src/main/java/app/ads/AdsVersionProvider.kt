package app.ads

import com.google.android.gms.internal.ads.xj1

/**
 * The getter reads xj1.a() on every access; nothing is cached.
 */
object AdsVersionProvider {
    val adsVersion: Int
        get() = xj1.a()
}
