package app.bottomsheet

import android.content.Context
import android.os.Build

/** The device as the server records it, and the key requests are signed with. */
object DeviceInfo {
    /** Mixed into the r/c signature of every request (ApiClient.SignedQueryInterceptor). */
    @JvmField
    val SIGNATURE_KEY: CharArray = "local-signing-key".toCharArray()

    /** Maker and model, e.g. "Google Pixel 7". */
    @JvmStatic
    fun getDeviceId(context: Context): String = Build.MANUFACTURER + " " + Build.MODEL

    @JvmStatic
    fun get(context: Context): String = getDeviceId(context)
}
