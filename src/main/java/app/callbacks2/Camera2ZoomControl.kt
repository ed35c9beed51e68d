/*
 * Keeps the zoom state for a camera with a zoom ratio range. setZoomRatio stores the ratio and a
 * completer, and addRequestOption writes that ratio into each capture request. onCaptureResult
 * completes the completer once a result's request carries the pending ratio. A newer setZoomRatio
 * or resetZoom fails the outstanding completer with OperationCanceledException, and the range and
 * override support are read once at construction.
 */
package app.callbacks2

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Range

import androidx.camera.core.CameraControl

import compat.CharacteristicsWrapper
import futures.FutureAdapter.Completer
import options.RequestOptions

class Camera2ZoomControl(
    val characteristics: CharacteristicsWrapper) : ZoomController.ZoomImpl {
    /**
     * True only on API 34 and above, when the camera lists the zoom settings override among its
     * available overrides.
     */
    var overrideSupported: Boolean = false
    val zoomRange: Range<Float>?
    var zoomRatio = 1.0f
    /**
     * The ratio the outstanding completer waits for, matched by exact float equality against each
     * result's request.
     */
    var pendingZoomRatio = 1.0f
    var zoomCompleter: Completer<Void>? = null

    init {
        zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)
        overrideSupported = if (Build.VERSION.SDK_INT >= 34) {
            val availableOverrides: IntArray? = characteristics.impl.characteristics.get(
                CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES
            )
            availableOverrides?.any { mode -> mode == CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM } ?: false
        } else {
            false
        }
    }

    override fun addRequestOption(builder: RequestOptions.Builder) {
        val priority = androidx.camera.core.impl.r0_2.b_2.REQUIRED
        builder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio, priority)
        // Both guards must hold, so below API 34 or without support the override key is never
        // written.
        if (overrideSupported) {
            if (Build.VERSION.SDK_INT >= 34) {
                builder.setOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM, priority)
            }
        }
    }

    override fun onCaptureResult(result: TotalCaptureResult) {
        zoomCompleter?.let { completer ->
            val zoomResult: Float = result.request?.get(CaptureRequest.CONTROL_ZOOM_RATIO)
                ?: return@let

            // Example: after setZoomRatio(2.0f), results whose request still holds 1.0 are
            // ignored, and the first with 2.0 completes the future with null and clears it, so
            // later results do nothing.
            if (zoomResult == pendingZoomRatio) {
                completer.set(null)
                zoomCompleter = null
            }
        }
    }

    override fun maxZoom(): Float {
        // Precondition: the camera reported CONTROL_ZOOM_RATIO_RANGE; otherwise this throws
        // NullPointerException, and the same holds for minZoom.
        return zoomRange!!.upper
    }

    /**
     * @param ratio valid zoom ratio.
     * @param completer used to set the result of this operation.
     */
    override fun setZoomRatio(ratio: Float, completer: Completer<Void>) {
        zoomRatio = ratio
        // cancel previous zoomCompleter
        zoomCompleter?.let { zoomCompleter ->
            zoomCompleter.setException(
                CameraControl.OperationCanceledException("There is a new zoomRatio being set")
            )
        }
        // The previous completer is failed before it is replaced, so at most one caller waits at a
        // time.
        pendingZoomRatio = zoomRatio
        this.zoomCompleter = completer
    }

    override fun minZoom(): Float {
        return zoomRange!!.lower
    }

    override fun cropSensorRegion(): Rect {
        return characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
    }

    override fun resetZoom() {
        // pendingZoomRatio keeps its value; only a later setZoomRatio changes it.
        zoomRatio = 1.0f
        zoomCompleter?.let { zoomCompleter ->
            zoomCompleter.setException(CameraControl.OperationCanceledException("Camera is not active."))
            this.zoomCompleter = null
        }
    }
}
