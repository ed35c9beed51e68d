/*
 * Handles the camera-permission result. When permission is granted, it sets up a front-camera
 * controller and attaches a face analyzer driven by a fixed queue of liveness tasks. It then binds
 * the camera to the activity's lifecycle and shows it in the preview view. When permission is
 * denied, it shows a toast and closes the activity.
 */
package com.bs.doostino.app.activity

import android.util.Size
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraSelector
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import facetasks.CaptureReadyTask
import facetasks.FaceInFrameTask
import facetasks.HeadTurnTask
import facetasks.SecondSmileTask
import facetasks.SmileTask
import app.facetrack.FaceAnalyzer
import app.facetrack.Task
import app.facetrack.TaskQueue

class CameraPermissionCallback(private val activity: LivenessActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            activity.cameraController = LifecycleCameraController(activity)
            activity.cameraController.isTapToFocusEnabled = true

            // Captured images target 500 by 500 pixels.
            activity.cameraController.imageCaptureTargetSize = CameraController.OutputSize(Size(500, 500))

            // Select front camera
            activity.cameraController.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

            // Run the liveness tasks on the analyzed frames
            val executor = ContextCompat.getMainExecutor(activity)
            val listener = CaptureStateListener(activity)
            // Tasks are passed in this order, ending with the capture-ready task.
            val taskQueue = TaskQueue(
                *arrayOf<Task>(FaceInFrameTask(), HeadTurnTask(), SmileTask(), SecondSmileTask(), CaptureReadyTask())
            )
            taskQueue.listener = listener
            activity.faceAnalyzer = FaceAnalyzer(taskQueue)
            // faceAnalyzer is assigned on the line above, so the non-null assertion holds here.
            // Analysis callbacks run on the main thread because the main executor is passed.
            activity.cameraController.setImageAnalysisAnalyzer(executor, activity.faceAnalyzer!!)

            // Binding ties camera start and stop to the activity's lifecycle.
            activity.cameraController.bindToLifecycle(activity)
            activity.binding.previewView.controller = activity.cameraController
        } else {
            Toast.makeText(activity, "مجوز دوربین داده نشد!", Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
