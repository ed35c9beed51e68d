/*
 * Packs many unrelated pieces of deferred work into one Runnable so they can be posted to an
 * executor. Each branch casts target and argument to the types it needs. Kind 0 is the largest: it
 * detaches a batch of use cases from a session coordinator, then either closes the camera or
 * reconfigures the session for the use cases still attached. The other kinds forward a camera
 * disconnect, a surface info change, a capture error, a surface termination check, a loaded font,
 * a drawer update or a renderer call. A kind paired with the wrong target or argument type fails
 * with ClassCastException when run.
 */
package app.callbacks2

import android.graphics.Typeface
import android.hardware.camera2.CameraDevice
import android.text.TextUtils
import android.view.View
import androidx.activity.b0_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.DeferrableSurface
import androidx.drawerlayout.widget.DrawerLayout
import cameracore.CameraLog
import cameracore.PreviewUseCase
import cameracore.SurfaceSession
import camerastate.DeviceCallbacks
import app.tasks2.DispatchRunnable
import capture.CaptureHandle
import capture.CaptureTracker
import com.infideap.drawerbehavior.AdvanceDrawerLayout
import fonts.FontLoader
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import threads.ThreadChecks
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * Runnable whose work is chosen by [kind]; [target] and [argument] are the
 * receiver and the value of that work.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                val coordinator = target as SessionCoordinator
                @Suppress("UNCHECKED_CAST")
                val useCases = argument as List<SessionCoordinator.UseCaseInfo>
                // Collects the ids detached in this pass. They feed the single log line and decide
                // whether anything changed at all.
                val detached = ArrayList<String>()
                var previewDetached = false
                // Only use cases that pass the attach-state check are removed and recorded; the
                // rest of the list is skipped.
                for (info in useCases) {
                    if (coordinator.attachState.d(info.useCaseId())) {
                        coordinator.attachState.b.remove(info.useCaseId())
                        detached.add(info.useCaseId())
                        if (info.useCaseType() == PreviewUseCase::class.java) {
                            previewDetached = true
                        }
                    }
                }
                // When nothing was detached, the whole run does nothing further.
                if (detached.isNotEmpty()) {
                    coordinator.log("Use cases [" + TextUtils.join(", ", detached) + "] now DETACHED for camera", null)
                    if (previewDetached) {
                        coordinator.control.previewConfig.aspectRatio = null
                    }
                    coordinator.restartSession()
                    // Depending on the remaining attach state, metering is switched off or the
                    // repeating config is rebuilt.
                    if (coordinator.attachState.c().isEmpty()) {
                        coordinator.control.metering.enabled = false
                    } else {
                        coordinator.updateRepeatingConfig()
                    }
                    // On this empty check the camera is closed. Requests are reset, the session is
                    // updated, control is deactivated and a fresh capture session object is
                    // swapped in, all before the state-dependent close below.
                    if (coordinator.attachState.b().isEmpty()) {
                        coordinator.control.resetRequests()
                        coordinator.updateCaptureSession()
                        coordinator.control.setActive(false)
                        coordinator.session = coordinator.newCaptureSession()
                        coordinator.log("Closing camera.", null)
                        // ordinals of SessionCoordinator.State
                        when (coordinator.state.ordinal) {
                            3 -> {
                                b0_2.j(null, coordinator.device == null)
                                coordinator.setState(SessionCoordinator.State.INITIALIZED)
                            }
                            5, 6, 7 -> {
                                // finishNow becomes false only when cancelReopen fails and there
                                // is no uncancelled pending reopen. Example: cancelReopen returns
                                // false and pending is null, so the state becomes CLOSING without
                                // finishClose being called.
                                var finishNow = true
                                if (!coordinator.stateCallback.cancelReopen()) {
                                    val pending = coordinator.reopenScheduler.pending
                                    if (pending == null || pending.cancelled.get()) {
                                        finishNow = false
                                    }
                                }
                                // pending is read before cancel() runs, and the scheduler is
                                // cancelled whichever way finishNow ends up.
                                coordinator.reopenScheduler.cancel()
                                coordinator.setState(SessionCoordinator.State.CLOSING)
                                if (finishNow) {
                                    b0_2.j(null, coordinator.releasedSessions.isEmpty())
                                    coordinator.finishClose()
                                }
                            }
                            8, 9 -> {
                                coordinator.setState(SessionCoordinator.State.CLOSING)
                                coordinator.closeDevice()
                            }
                            else -> coordinator.log("close() ignored due to being in state: " + coordinator.state, null)
                        }
                    } else {
                        // Otherwise the attached config is reapplied and the capture session
                        // updated. A new capture session is opened only if the camera is already
                        // OPENED.
                        coordinator.applyAttachedConfig()
                        coordinator.updateCaptureSession()
                        if (coordinator.state == SessionCoordinator.State.OPENED) {
                            coordinator.openCaptureSession()
                        }
                    }
                }
            }

            1 -> {
                val forwarder = target as DeviceCallbacks.Forwarder
                // Forwards the disconnect of the device passed as argument to the wrapped
                // callback.
                forwarder.callback.onDisconnected(argument as CameraDevice)
            }

            2 -> {
                val listener = target as SurfaceSession.InfoListener
                listener.onInfoChanged(argument as SurfaceSession.Info)
            }

            3 -> {
                val handle = target as CaptureHandle
                val error = argument as ImageCaptureException
                val tracker = handle.callback as CaptureTracker
                // Requires the main thread. An aborted tracker drops the error without delivering
                // it.
                ThreadChecks.checkMainThread()
                if (!tracker.aborted) {
                    b0_2.j("onImageCaptured() must be called before onFinalResult()",
                        tracker.captureState.future.isDone)
                    tracker.markComplete()
                    ThreadChecks.checkMainThread()
                    // The error reaches the request on its own executor through DispatchRunnable
                    // kind 1, after the tracker has been marked complete.
                    val request = tracker.request
                    request.executor().execute(DispatchRunnable(request, 1, error))
                }
            }

            4 -> {
                val surface = target as DeferrableSurface
                val stackTrace = argument as String
                // argument is a stack trace string that is used only in the failure report.
                try {
                    surface.e.get()
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (error: Exception) {
                    CameraLog.error("DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.a) {
                        throw IllegalArgumentException(
                            String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.c, surface.b),
                            error
                        )
                    }
                }
            }

            // Hands the loaded Typeface to the font callback on whatever thread runs this task.
            5 -> {
                (target as FontLoader.Callback).onFontRetrieved(argument as Typeface)
            }

            6 -> {
                val drawerLayout = target as AdvanceDrawerLayout
                val drawerView = argument as View
                // The value passed is 1.0 or 0.0, chosen by the static check on the drawer view.
                drawerLayout.y(drawerView, if (DrawerLayout.m(drawerView)) 1.0f else 0.0f)
            }

            // Kind 7, and below it every unlisted kind, delegate to static renderer helpers with
            // target and argument as parameters.
            7 -> {
                EglRenderer.d(target as EglRenderer, argument as CountDownLatch)
            }

            else -> {
                VideoFileRenderer.b(target as VideoFileRenderer, argument as VideoFrame)
            }
        }
    }
}
