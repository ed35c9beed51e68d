/*
 * Passes request-body progress to a LoadingDialog as a value out of 100 and logs each percentage.
 */
package app.chat.ui

import android.util.Log
import app.imageload.ProgressRequestBody
import dialog.LoadingDialog

class DownloadProgressListener(private val callback: LoadingDialog) : ProgressRequestBody.Listener {
	override fun onStart() {}
	override fun onProgress(progress: Int) {
		Log.i("progress", "%$progress")
		callback.updateProgress(100, progress)
	}

}
