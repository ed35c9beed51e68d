/*
 * Another Runnable that run() dispatches by kind for deferred work. It finishes a camera's
 * configure-and-close step and branches on the camera's state, or retries opening a pending
 * camera. It also starts processor jobs and deferred actions, hands media encoder work to the
 * encoder's executor, records a flag for admins and syncs a dropdown's popup state.
 */
package app.callbacks2

import androidx.activity.b0_2
import androidx.activity.o_2

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity
import dropdown.DropdownDelegate
import media.MediaEncoder
import pipeline.Processor
import surfaces.DeferredAction

import ir.dorravo.internal.ExecutorsKt

class StateRunnable(val target:Any?, val kind : Int):Runnable {
    override fun run(){
        when(kind){
            0->{
                val localBrandDevice = target as CameraImpl
                // Both close flags are cleared before branching, so every outcome below starts
                // with them false.
                localBrandDevice.configuringForClose = false
                localBrandDevice.closeConfigRequired = false
                localBrandDevice.debugLog("OpenCameraConfigAndClose is done, state: " + localBrandDevice.state, null)
                // Ordinals 1 and 4 finish the close; 6 either reports the stored error or, with
                // errorCode 0, retries opening; any other state is only logged.
                when (localBrandDevice.state.ordinal) {
                    1, 4 -> {
                        b0_2.j(null, localBrandDevice.configSessions.isEmpty())
                        localBrandDevice.finishClose()
                    }
                    6 -> {
                        val error = localBrandDevice.errorCode
                        if (error != 0) {
                            localBrandDevice.debugLog(
                                "OpenCameraConfigAndClose in error: " + CameraImpl.errorCodeName(error), null
                            )
                            localBrandDevice.stateCallback.handleError()
                        } else {
                            localBrandDevice.tryOpen(false)
                        }
                    }
                    else -> localBrandDevice.debugLog(
                        "OpenCameraConfigAndClose finished while in state: " + localBrandDevice.state, null
                    )
                }
            }
            1->{
                val captureSession = (target as CameraImpl.PendingOpenCallback).outer

                // Retries only while the camera is still PENDING_OPEN, since its state may have
                // changed after this was posted.
                if (captureSession.state === CameraImpl.State.PENDING_OPEN) {
                    captureSession.tryOpen(false)
                }
            }
            2->{
                (target as Processor.Job).start()
            }
            3->{
                (target as DeferredAction).perform()
            }
            4->{
                val configuredDeferrableSurface = target as MediaEncoder
                // Posts kind 3 of DispatchRunnable onto the encoder's own executor instead of
                // doing the work on this thread.
                configuredDeferrableSurface.executor.execute(DispatchRunnable(configuredDeferrableSurface, 3))
            }
            5->{
                o_2.d(target)
                throw NullPointerException()
            }
            6->{
                val activity = target as MainActivity

                // For non-admin users the flag is left unset.
                if (activity.isAdmin) {
                    SessionStore.putBoolean(activity, "tapraget_once_opened", true)
                }
            }
            7->{
                val inputMethodRawHelper = target as DropdownDelegate

                // The icon is updated from the live popup state before the cached popupShowing is
                // overwritten.
                var y = inputMethodRawHelper.autoCompleteView.isPopupShowing
                inputMethodRawHelper.updateIconState(y)
                inputMethodRawHelper.popupShowing = y
            }
            else->{
                // Any other kind expects target to be a Function0<Unit>.
                ExecutorsKt.c(target as Function0<Unit>)
            }
        }
    }
}
