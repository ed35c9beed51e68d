/*
 * Handles the outcome of a location permission request for a LocationPickerDialog. On denial,
 * whether temporary or permanent, it closes the dialog and shows a toast. On acceptance, it checks
 * again that fine or coarse location is granted. It then asks the dialog's location client for the
 * last known location, and the result goes to CallbackAdapter with code 2.
 */
package app.bottomsheet

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast
import app.callbacks2.CallbackAdapter
import androidx.core.content.ContextCompat
import com.std.ichat.app.R
import com.github.florent37.runtimepermission.callbacks.PermissionListener
import com.github.florent37.runtimepermission.RuntimePermission

class PermissionCallback(private val menu: LocationPickerDialog) : PermissionListener {
    override fun onDenied(
        runtimePermission: RuntimePermission,
        denied: List<String>,
        foreverDenied: List<String>
    ) {
        menu.dismiss()
        Toast.makeText(menu.hostContext, R.string.to_get_location_must_approv_permission, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onAccepted(
        runtimePermission: RuntimePermission,
        accepted: List<String>
    ) {
        val con = menu.hostContext
        // Either permission is enough, so coarse location alone passes.
        if (ContextCompat.checkSelfPermission(
                con,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                con,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The dialog must have its location client by this point; a null client throws here.
            val client = menu.locationClient!!
            client.lastLocation.addOnCompleteListener(CallbackAdapter(menu, 2))
        }
    }
}
