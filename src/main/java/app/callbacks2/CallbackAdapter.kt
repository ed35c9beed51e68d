package app.callbacks2

import android.location.Location
import android.os.Looper
import app.api.ApiClient
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import dialog.LoadingDialog
import dialogaction.DialogAction
import app.bottomsheet.LocationPickerDialog
import admin.reports.AdminReportFragment
import admin.reports.ReportCallback
import java.util.concurrent.atomic.AtomicReference

/** Shared implementation of several callback interfaces, dispatched by [kind] on [target]. */
class CallbackAdapter(private val target: Any, private val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>, OnCompleteListener<Location>, DialogAction {
    /**
     * Ignores both the dialog and kind: every click sends the admin report delete request, and
     * ReportCallback handles the result.
     */
    override fun onClick(dialog: LoadingDialog?) {
        val ap = target as AdminReportFragment

        ApiClient.getService(ap.requireContext())
            .adminReportDelete()
            .enqueue(ReportCallback(ap))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The completer is only stored in the AtomicReference so a later step can complete it.
        (target as AtomicReference<Any?>).set(completer)
        return "acquireInputBuffer"
    }

    override fun onComplete(task: Task<Location>) {
        val ap = target as LocationPickerDialog

        // A null result means no last known location, so fresh updates are requested instead of
        // reporting one.
        // A failed lookup (no location service on the device) counts as no last known location.
        ap.lastLocation = if (task.isSuccessful) task.getResult() as Location? else null
        if (ap.lastLocation == null) {
            // No last known location: request fresh high-accuracy updates
            ap.mLocationRequest = LocationRequest.create().apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                fastestInterval = 0L
                interval = 5_000L
                numUpdates = 1
            }
            val client = LocationServices.getFusedLocationProviderClient(ap.context)
            ap.locationClient = client
            // Updates are delivered on the Looper of the thread running this callback.
            client.requestLocationUpdates(ap.mLocationRequest!!, ap.locationCallback!!, Looper.myLooper())
        } else {
            ap.onLocationReady()
        }
    }
}
