/*
 * Wraps camcorder profile lookups and offers static helpers: a permission check that also consults
 * the permission's app op, plus small string and integer utilities. checkSelfPermission passes the
 * current process's pid, uid and package into checkPermissionForUid. That method returns
 * PERMISSION_GRANTED, PERMISSION_DENIED or -2.
 */
package app.permission

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.CamcorderProfile
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.core.app.AppOpsManagerCompat

@Suppress("NAME_SHADOWING")
class PermissionHelper {
    fun getProfile(cameraId: Int, quality: Int): CamcorderProfile =
        CamcorderProfile.get(cameraId, quality)

    fun hasProfile(cameraId: Int, quality: Int): Boolean =
        CamcorderProfile.hasProfile(cameraId, quality)

    companion object {
        var opPermission: String? = null
        var opPackage: String? = null
        var opPermissionFallback: String? = null

        // Grants only when both the permission and its app op allow it. A permission with no
        // mapped op is decided by the permission check alone.
        fun checkPermissionForUid(
            context: Context,
            permission: String,
            pid: Int,
            uid: Int,
            packageName: String?
        ): Int {
            var packageName = packageName

            val result = context.checkPermission(permission, pid, uid)
            if (result == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            val op = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
            // With no package given, the first package registered for the uid is used, and a uid
            // with no packages is denied.
            if (packageName == null) {
                val packageNames = context.packageManager.getPackagesForUid(uid)
                if (packageNames == null || packageNames.isEmpty()) {
                    return PackageManager.PERMISSION_DENIED
                }
                packageName = packageNames[0]
            }

            val callingUid = Process.myUid()
            val callingPackageName = context.packageName

            // For this app's own uid and package on Android Q and later, the op is checked without
            // being noted. Every other case notes it as a proxy op through AppOpsManagerCompat.
            val mode = if (callingUid == uid && callingPackageName == packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    // packageName is non-null here, either passed in or taken from
                    // getPackagesForUid. The first check is for the binder caller.
                    var uidMode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName!!)
                    if (uidMode == AppOpsManager.MODE_ALLOWED) {
                        // Runs only when the first check allowed, so a refusal from the caller
                        // check is returned as is.
                        uidMode = appOpsManager.checkOpNoThrow(op, uid, context.opPackageName)
                    }
                    uidMode
                } else {
                    AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
                }
            } else {
                AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
            }
            // -2: the permission is granted but its app op is not allowed
            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
        }

        // Checks the running process against its own package, giving the same three possible
        // results.
        fun checkSelfPermission(context: Context, permission: String): Int =
            checkPermissionForUid(context, permission,
                Process.myPid(), Process.myUid(), context.packageName)

        /**
         * Interleave two strings
         *
         * @param s1 the first string
         * @param s2 the second string
         * @return An interleaved string
         * @throws IllegalArgumentException if the string lengths are invalid
         */
        fun interleave(s1: String, s2: String): String {
            // s1 must be as long as s2 or exactly one longer; for example, "ace" and "bd" give
            // "abcde", while "ab" and "abc" fail the require.
            val length = s1.length - s2.length
            require(length >= 0 && length <= 1) { "Invalid input received" }
            val sb = StringBuilder(s1.length + s2.length)
            for (i in s1.indices) {
                sb.append(s1[i])
                // Skips the s2 character on the final step when s1 is the longer string.
                if (s2.length > i) {
                    sb.append(s2[i])
                }
            }
            return sb.toString()
        }

        // Maps 0..15 to 1..16; anything else, such as -1 or 16, gives 0.
        fun toOneBased(i: Int): Int =
            if (i in 0..15) i + 1 else 0

        // Treats Int.MIN_VALUE as absent, and every other value passes through.
        fun nullIfMinValue(i: Int): Int? =
            if (i == Int.MIN_VALUE) null else i
    }
}
