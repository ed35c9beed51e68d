/*
 * Takes file paths from a picker result. It uploads the first path to profileUploadDoc as an
 * image/jpeg multipart "file" part, ignoring both progress and reply, then passes the last path to
 * activity.onAvatarPicked.
 */
package app.profile.listeners

import androidx.activity.result.ActivityResultCallback
import app.api.ApiClient
import app.imageload.ProgressRequestBody
import app.main.dialog.NoOpStatusCallback
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import java.io.File
import okhttp3.MultipartBody

class DocumentPickResultCallback(private val activity: ProfileEditActivity) : ActivityResultCallback<List<String>?> {
    override fun onActivityResult(uris : List<String>?) {
        val paths = uris as List<String>?
        val activity = activity
        if (paths !=null) {
            val timeStampFile = File(paths[0])
            val fileReqBody =
                ProgressRequestBody(timeStampFile, "image/jpeg", NoOpListener())
            val partBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            partBuilder.addFormDataPart("file", timeStampFile.name, fileReqBody)
            ApiClient.getService(activity).profileUploadDoc(partBuilder.build())
                .enqueue(NoOpStatusCallback())
            // The upload is only enqueued, so this call does not wait for it. With a single path,
            // both steps use the same file.
            activity.onAvatarPicked(File(paths[paths.size - 1]))

        }
    }
}
