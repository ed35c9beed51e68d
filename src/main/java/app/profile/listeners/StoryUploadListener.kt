/*
 * Click handler that uploads a story image from ProfileActivity. It reads the chosen text color
 * and the caption, shows an upload toast that UploadProgressListener advances while the body is
 * sent, and posts a multipart form to StoryAdd. The bottom sheet dialog is passed on to
 * StoryAddCallback.
 */
package app.profile.listeners

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import app.api.ApiClient
import app.imageload.ProgressRequestBody
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import java.io.File
import okhttp3.MultipartBody

class StoryUploadListener(
    private val colorGroup: RadioGroup,
    private val activity: ProfileActivity,
    private val file: File,
    private val captionView: TextView,
    private val dialog: BottomSheetDialog

) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only radioBlack selects black; any other checked id, including none, gives white.
        val textColor =
            if (colorGroup.checkedRadioButtonId == R.id.radioBlack) activity.getColor(
                R.color.black
            ) else activity.getColor(R.color.white)
        val dialogText = captionView.text.toString()
        // toHexString writes the ARGB int without a # prefix, so 0xFF000000 becomes ff000000.
        val colorStr: String =
            Integer.toHexString(textColor)

        // The toast is stored on activity.loadingDialog before the request is enqueued, because
        // UploadProgressListener reads that field for progress.
        activity.loadingDialog = AppHelper.showChatToast(
            activity,
            "\u062f\u0631 \u062d\u0627\u0644 \u0622\u067e\u0644\u0648\u062f \u062a\u0635\u0648\u06cc\u0631",
            activity.getString(R.string.please_wait),
            null, null,
            R.drawable.dialog_upload
        )
        val fileReqBody =
            ProgressRequestBody(
                file,
                "image/jpeg",
                UploadProgressListener(activity)
            )
        // The form fields are file, context holding the caption, and textColor holding the hex
        // string.
        val partBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        partBuilder.addFormDataPart("file", file.name, fileReqBody)
        partBuilder.addFormDataPart("context", dialogText)
        partBuilder.addFormDataPart("textColor", colorStr)

        ApiClient.getService(activity).StoryAdd(partBuilder.build())
            .enqueue(StoryAddCallback(activity, dialog))
    }
}
