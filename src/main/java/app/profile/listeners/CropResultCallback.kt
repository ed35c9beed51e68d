/*
 * Receives the result of an image pick for ProfileEditActivity. When it returned RESULT_OK with a
 * content Uri, it starts a uCrop session on that image with a 1:1 aspect ratio, writing a JPEG
 * into the cache directory.
 */
package app.profile.listeners

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Calendar

class CropResultCallback(private val activity: ProfileEditActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(uris: ActivityResult) {
        val uri = uris as ActivityResult?
        val activity = activity
        if (uri != null) {
            // A cancelled pick, or a result Intent without a data Uri, returns without cropping.
            if (uri.resultCode == Activity.RESULT_OK) {
                val data = uri.data
                val sourceUri = data?.data
                if (sourceUri != null) {
                    // square crop into a timestamped file in the cache directory
                    val bundle = Bundle()
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
                    // The millisecond time names the output file, so a value of 12345 gives
                    // 12345.jpg and each crop gets its own file.
                    val currentTime = Calendar.getInstance().timeInMillis
                    val crop =
                        UCrop.of(
                            sourceUri,
                            Uri.fromFile(File(activity.cacheDir, "$currentTime.jpg"))
                        )
                    crop.withOptions(UCrop.Options().apply { optionBundle.putAll(bundle) })
                    // Larger crops are scaled down, so a 1600 by 1600 crop is saved at 800 by 800.
                    crop.withMaxResultSize(800, 800)
                    crop.start(activity)
                }
            }
        }
    }
}
