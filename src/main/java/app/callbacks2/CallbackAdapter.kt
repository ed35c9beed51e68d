package app.callbacks2

import android.location.Location
import android.os.Looper
import android.util.Log
import app.api.ApiClient
import com.google.android.gms.location.LocationRequest
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import dialog.LoadingDialog
import dialogaction.DialogAction
import fused.FusedLocationClient
import futures.FutureAdapter
import inject.DeferredValue
import inject.ValueProvider
import location.LocationTracker
import admin.reports.AdminReportFragment
import admin.reports.ReportCallback
import tasks.CompletedTask
import tasks.CompletionListener
import java.util.concurrent.atomic.AtomicReference

/** Shared implementation of several callback interfaces, dispatched by [kind] on [target]. */
class CallbackAdapter(private val target: Any, private val kind: Int) :
    FutureAdapter.Resolver, CompletionListener, DialogAction, DeferredValue.Handler {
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

    override fun attach(completer: FutureAdapter.Completer): Any? {
        // Kind 0 hands the completer to a precapture task on the controller's executor; any other
        // kind only stores it in the AtomicReference so a later step can complete it.
        if (kind == 0) {
            val precaptureController = target as PrecaptureController
            precaptureController.executor.execute(PrecaptureTask(precaptureController, 0, completer))
            return "triggerAePrecapture"
        }
        (target as AtomicReference<Any?>).set(completer)
        return "acquireInputBuffer"
    }

    override fun handle(provider: ValueProvider) {
        val cr = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component: NativeComponent = provider.get() as NativeComponent

        cr.component.set(component)
    }

    override fun onComplete(task: CompletedTask) {
        val ap = target as LocationTracker

        // A null result means no last known location, so fresh updates are requested instead of
        // reporting one.
        ap.lastLocation = task.getResult() as Location?
        if (ap.lastLocation == null) {
            // No last known location: request fresh high-accuracy updates
            ap.mLocationRequest = LocationRequest().apply { a = 100
                m1()
                c = 0L
                d = 5_000L
                f = 1
            }
            val client = FusedLocationClient(
                ap.context,
                null,
                FusedLocationClient.API,
                com.google.android.gms.common.api.a_2.c_2.H,
                com.google.android.gms.common.api.b_2.a_2.c
            )
            ap.locationClient = client
            // Updates are delivered on the Looper of the thread running this callback.
            client.requestLocationUpdates(ap.mLocationRequest, ap.locationCallback, Looper.myLooper())
        } else {
            ap.onLocationReady()
        }
    }
}
