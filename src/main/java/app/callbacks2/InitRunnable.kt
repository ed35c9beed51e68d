/*
 * Groups short deferred tasks that run() selects by kind, most of them casting target to the type
 * their branch needs. They complete pipeline or capture-node futures and flush a pending request
 * queue under its lock. They also refresh a camera session only while it is still opened, drive
 * the process lifecycle to pause and stop, and run Firebase Messaging's proxy notification setup.
 */
package app.callbacks2

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.o_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import capture.CaptureNode
import com.google.firebase.messaging.FirebaseMessaging
import messaging.ProxyNotificationSetup
import tasks.TaskCompletionSource
import tasks.TaskResults

import ir.dorravo.internal.ExecutorsKt

class InitRunnable(val target:Any?, val kind : Int) : Runnable{
    override fun run() {
        when(kind){
            0->{
                (target as CaptureFlow.Pipeline).completion.complete()
            }
            1->{
                target as PendingRequestQueue

                synchronized(target.lock) {
                    // Returning inside synchronized still releases the lock, and an empty queue
                    // submits nothing.
                    if (target.pendingRequests.isEmpty()) return
                    try {
                        target.submitRequests(target.pendingRequests)
                    } finally {
                        // Clearing in finally drops the batch even when submitRequests throws, so
                        // the next run does not resubmit a failed batch.
                        target.pendingRequests.clear()
                    }
                }
            }
            2->{
                val captureSession = (target as CameraImpl.OpenedCallback).outer
                // The state may change between posting and running, so the refresh happens only
                // while the session is still OPENED.
                if (captureSession.state === CameraImpl.State.OPENED) {
                    captureSession.refreshSession()
                }
            }
            3->{
                val surface = (target as DeferrableSurface)
                surface.a()
            }
            4->{
                (target as CaptureNode).readyCompleter.set(null)
            }
            5->{
                val owner = target as ProcessLifecycleOwner
                // ON_STOP needs a at zero and c set, and c is set just before ON_PAUSE, so when
                // both counters are zero a single run dispatches pause and then stop.
                if (owner.b == 0) {
                    owner.c = true
                    owner.f.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            6->{
                o_2.d(target)
                throw NullPointerException()
            }
            7->{
                val context = (target as FirebaseMessaging).d

                val applicationContext = context.applicationContext
                val prefs = (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)

                // Setup runs only while the preference is unset, and delegation defaults to true
                // unless the manifest metadata key says otherwise.
                if (!prefs.getBoolean("proxy_notification_initialized", false)) {
                    var proxyNotificationEnabled = true
                    try {
                        val appContext = context.applicationContext
                        val pm = appContext.packageManager
                        if (pm != null) {
                            val appInfo = pm.getApplicationInfo(
                                appContext.packageName,
                                PackageManager.GET_META_DATA
                            )
                            if (appInfo != null) {
                                val meta: Bundle? = appInfo.metaData
                                if (meta != null
                                    && meta.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    proxyNotificationEnabled =
                                        appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Can't happen as the package name comes from the application Context itself
                    }

                    // Below API 29 nothing is set up, and the completed task from forResult is
                    // discarded.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val taskCompletionSource = TaskCompletionSource<Void>()
                        // The task source is created here and not kept, so no caller observes when
                        // the setup finishes.
                        ProxyNotificationSetup(
                            context,
                            proxyNotificationEnabled,
                            taskCompletionSource
                        ).run()
                    } else {
                        TaskResults.forResult(null)
                    }
                }
            }
            else->{
                // Any other kind expects target to be a Function0<Unit>.
                ExecutorsKt.b(target as Function0<Unit>)
            }
        }
    }
}
