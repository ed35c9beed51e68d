/*
 * Wraps one of seven camera, rendering and event actions behind a single Runnable so each can be
 * handed to an executor. The kind picks the branch when run() executes, and both target and
 * argument are cast to that branch's types, so a mismatched triple fails with ClassCastException
 * only then. Any kind other than 0 to 5 reaches the EglRenderer branch.
 */
package app.callbacks2

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.os.Looper
import android.view.Surface
import androidx.camera.core.impl.p_2
import androidx.room.m_2
import compat.CameraDeviceWrapper
import core.SurfaceRequestHandle
import events.Event
import events.EventHandler
import glutil.GlChecks
import org.webrtc.EglRenderer
import app.callbacks.CameraCallbackHandler
import processing.SurfaceProcessor
import processing.SurfaceReleaser

/** Runs one of several actions, chosen by [kind], on [target] with [argument]. */
class DispatchRunnable(private val target: Any, private val kind: Int, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val registry = target as CallbackRegistry
                val useCase = argument as p_2
                // The use case is dropped from both the added and the attached collections, so
                // neither keeps it.
                registry.listeners.added.remove(useCase)
                registry.listeners.attached.remove(useCase)
            }

            1 -> (target as SessionCoordinator).run {
                val cList = argument as List<p_2>
                val sessionRegistry = registry
                // notifyUpdated sits in finally, so the registry is told even when process throws;
                // the exception still propagates afterwards.
                try {
                    process(cList)
                } finally {
                    sessionRegistry.notifyUpdated()
                }
            }

            2 -> {
                val forwarder = target as CameraDeviceWrapper.StateForwarder
                val device = argument as CameraDevice
                forwarder.callback.onOpened(device)
            }

            3 -> {
                val processor = target as SurfaceProcessor
                val request = argument as SurfaceRequestHandle
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                // Both checks run before the SurfaceTexture is created from the renderer's texture
                // id.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val surfaceTexture = SurfaceTexture(renderer.textureId)
                // The buffer size follows the requested resolution, for example 1920 by 1080, so
                // frames written into the texture have that size.
                surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
                val surface = Surface(surfaceTexture)
                val glExecutor = processor.glExecutor
                request.setTransformationListener(glExecutor, CameraCallbackHandler(processor, request))
                // The releaser receives the processor, request, texture and surface together; the
                // transformation listener and the releaser both run on the same GL executor.
                request.provideSurface(surface, glExecutor, SurfaceReleaser(processor, request, surfaceTexture, surface))
                // Frame-available callbacks reach the processor on the thread behind glHandler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }

            4 -> (target as m_2).run {
                val strings = (argument as Array<String>).copyOf()
                throw NullPointerException()
            }

            // The entry's key is the handler and argument is the event; the entry's value is not
            // used.
            5 -> (target as Map.Entry<*, *>).run {
                (key as EventHandler).handle(argument as Event)
            }

            else -> EglRenderer.g(target as EglRenderer, argument as Looper)
        }
    }
}
