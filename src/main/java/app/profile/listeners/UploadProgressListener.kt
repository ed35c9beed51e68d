/*
 * Logs each upload progress value and forwards it to activity.loadingDialog as updateProgress(100,
 * progress), so 40 becomes updateProgress(100, 40). The start event and a null dialog are ignored.
 */
package app.profile.listeners

import android.util.Log
import app.imageload.ProgressRequestBody
import com.bs.doostino.app.activity.profile.ProfileActivity

class UploadProgressListener(private val activity: ProfileActivity) :
    ProgressRequestBody.Listener {
    override fun onStart() {}

    override fun onProgress(progress: Int) {
        Log.i("progress", "%$progress")
        if (activity.loadingDialog != null) {
            activity.loadingDialog?.updateProgress(100, progress)
        }
    }
}
