/*
 * Bundles several unrelated deferred tasks into one Runnable, and run() picks one by kind and acts
 * on it once. The tasks are reporting whether a camera session is attached, forwarding a
 * capture-queue-empty callback, adding an effect output surface, removing a capture listener,
 * running a task with error reporting, and handling an intent.
 */
package app.callbacks2

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

import capture.CaptureListener
import compat.SessionCompat
import effects.EffectProcessor
import effects.OutputCloseListener
import futures.FutureAdapter
import messaging.IntentHandler
import surfaces.OutputTarget
import worker.SafeExecutor

/**
 * Kind 5, the credit balloon of the main screen, is actions.BalloonAction, the name the app calls it
 * by; the kinds left here belong to library internals.
 *
 * Each kind expects its own types for target and argument, and both are cast unchecked, so a
 * mismatched pair throws ClassCastException.
 */
class ActionRunnable(val target : Any?, val kind : Int, val argument : Any?):Runnable {
    override fun run(){
        when(kind){
            0->{
                val camera = target as CameraImpl
                val completer = argument as FutureAdapter.Completer<Any?>
                val session = camera.attachedSession
                // Completes with false when no session is attached; otherwise completes with
                // whether the attach state holds that session's id.
                if (session == null) {
                    completer.set(false)
                } else {
                    val sessionId = CameraImpl.sessionId(session)
                    completer.set(camera.attachState.isAttached(sessionId))
                }
            }
            1->{
                (target as SessionCompat.StateCallbackWrapper).callback.onCaptureQueueEmpty(argument as CameraCaptureSession)
            }
            2->{
                val processor = target as EffectProcessor
                val output = argument as OutputTarget
                // The close listener is built from the same processor and output pair that later
                // keys outputSurfaces, and the surface is handed to the renderer before it is
                // recorded there.
                val configuredSurface1: Surface = output.obtainSurface(processor.executor, OutputCloseListener(processor, output))
                processor.renderer.addOutputSurface(configuredSurface1)
                processor.outputSurfaces[output] = configuredSurface1
            }
            3->{
                val listener = target as CaptureListener
                val builder = argument as androidx.camera.core.impl.g2_2.b_2
                // The listener is removed from both collections the builder exposes, not just one.
                builder.b.e.remove(listener)
                builder.e.remove(listener)
            }
            6->{
                val runnable = target as Runnable
                val listener = argument as SafeExecutor.Listener
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (listener as SafeExecutor.ErrorListener).outer.onError(e)
                    // The error is reported first and then rethrown, so the calling executor still
                    // sees the failure; the listener must be an ErrorListener, or the cast throws
                    // ClassCastException in place of e.
                    throw e
                }
            }
            else->{
                // Every kind without its own branch, 4 and 5 included, ends up here and needs an
                // Intent argument.
                IntentHandler.handle(argument as Intent)
            }
        }
    }
}
