package app.bottomsheet

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.RuntimePermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

/**
 * Finds the device's location: asks the location permission (PermissionCallback), takes the last
 * known location or, when there is none, a fresh one (CallbackAdapter kind 2), and hands it to
 * [onLocation]. The cancel button (ViewClickListener kind 0) stops the updates and closes it.
 */
class LocationPickerDialog(val hostContext: Context, private val onLocation: (Location) -> Unit) :
    BottomSheetDialog(hostContext) {
    var locationClient: FusedLocationProviderClient? = null
    var locationCallback: LocationCallback? = null
    var lastLocation: Location? = null
    var mLocationRequest: LocationRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_location_picker)
        findViewById<View>(R.id.btnCancel)?.setOnClickListener(ViewClickListener(this, 0))
        locationClient = LocationServices.getFusedLocationProviderClient(hostContext)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                lastLocation = result.lastLocation ?: return
                onLocationReady()
            }
        }
        RuntimePermission.askPermission(
            hostContext as FragmentActivity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).ask(PermissionCallback(this))
    }

    override fun cancel() {
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        super.cancel()
    }

    /** Called once [lastLocation] is known. */
    fun onLocationReady() {
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        lastLocation?.let(onLocation)
        dismiss()
    }
}
