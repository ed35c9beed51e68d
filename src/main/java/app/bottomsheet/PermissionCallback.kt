package app.bottomsheet

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import apicalls.ApiCall
import app.callbacks2.CallbackAdapter
import app.listeners2.PermissionChecker
import com.std.ichat.app.R
import location.RemoteRequest
import permissionlisteners.PermissionListener
import permissions.RuntimePermissions

class PermissionCallback(private val menu: LocationPickerDialog) : PermissionListener {
    override fun onPermissionDenied(
        runtimePermission: RuntimePermissions,
        denied: List<String>,
        foreverDenied: List<String>
    ) {
        // Any denial, even a partial one, dismisses the picker and shows the explanation toast.
        menu.dismiss()
        Toast.makeText(menu.hostContext, R.string.to_get_location_must_approv_permission, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onPermissionGranted(
        runtimePermission: RuntimePermissions,
        accepted: List<String>
    ) {
        val con = menu.hostContext
        // Either fine or coarse location is enough to go on.
        if (PermissionChecker.checkPermission(
                con,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || PermissionChecker.checkPermission(
                con,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Throws if the dialog has no location client at this point.
            val client = menu.locationClient!!
            val builder = ApiCall.Builder<Any, Any>()
            builder.autoResolve = true
            builder.remoteCall = RemoteRequest
            builder.methodKey = 2414
            client.e(0, builder.build()).b(CallbackAdapter(menu, 2))
        }
    }
}
