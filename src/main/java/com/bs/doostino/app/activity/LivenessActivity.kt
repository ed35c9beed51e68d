package com.bs.doostino.app.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import app.facetrack.FaceAnalyzer
import app.databinding.ActivityLivenessBinding
import java.io.File

/**
 * Face-liveness capture for the profile photo: the front camera runs the steps of the task queue
 * (face in frame, head turn, smile, second smile), each finished step takes a photo, and the
 * capture button takes the last one and returns all their paths, in order, to the caller.
 */
class LivenessActivity : AppCompatActivity() {
    lateinit var binding: ActivityLivenessBinding
    lateinit var cameraController: LifecycleCameraController
    val capturedImagePaths = ArrayList<String>()
    // The analyzer the camera feeds its frames to (set once the camera permission is given).
    var faceAnalyzer: FaceAnalyzer? = null

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLivenessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 0))
        binding.btnCapture.setOnClickListener(ViewClickListener(this, 0))
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Saves a photo from the camera to file and hands the file to onSaved once it is written.
     */
    fun takePhoto(file: File, onSaved: (File) -> Unit) {
        // Before the camera is set up (permission not yet given) there is nothing to take.
        if (!::cameraController.isInitialized) return
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        cameraController.takePicture(options, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    onSaved(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    Toast.makeText(this@LivenessActivity, "گرفتن عکس انجام نشد!", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * The photo taken with the capture button: added last, then every path goes back to the
     * caller.
     */
    class ManualCaptureAction(private val activity: LivenessActivity) : (File) -> Unit {
        override fun invoke(file: File) {
            activity.capturedImagePaths.add(file.absolutePath)
            activity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PATHS, activity.capturedImagePaths))
            activity.finish()
        }
    }

    /**
     * Opens the capture; the result is the photo paths in the order taken, or null when the user
     * left without taking the last photo.
     */
    class LivenessContract : ActivityResultContract<Void?, List<String>?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            return Intent(context, LivenessActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<String>? {
            if (resultCode != Activity.RESULT_OK) return null
            return intent?.getStringArrayListExtra(EXTRA_PATHS)
        }
    }

    companion object {
        const val EXTRA_PATHS = "paths"
    }
}
