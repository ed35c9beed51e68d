package device

import android.content.Context
import android.os.Build
import android.provider.Settings

/** The identifiers of this device: its Android id first, then its build fingerprint. */
class DeviceIds(private val context: Context) {
    fun getAll(): List<String> = listOf(
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
        Build.FINGERPRINT ?: ""
    )
}
