/*
 * Checks the typed text, sends it with ChatMessageForce, and keeps the clicked view disabled until
 * the reply or the failure arrives.
 */
package listeners

import android.view.View
import android.widget.EditText
import app.api.ApiClient
import app.bottomsheet.ViewUtils
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.block.BlockActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sends the typed message to [userId] through support (chat/message/force), then closes the sheet. */
class SendMessageClickListener(
    private val activity: BlockActivity,
    private val userId: String?,
    private val editMessage: EditText,
    private val sheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val message = editMessage.text.toString().trim()
        // Text made only of spaces counts as empty after trim; the field shows an error and
        // nothing is sent.
        if (message.isEmpty()) {
            editMessage.error = "پیام را بنویسید"
            return
        }
        // Disabled so a second tap cannot send the message twice; both callbacks enable it again.
        v?.isEnabled = false
        ApiClient.getService(activity).ChatMessageForce(null, userId, message).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                v?.isEnabled = true
                val body = response.body()
                // Only a 2xx reply whose body reports "success" closes the sheet. Otherwise the
                // sheet stays open with the text, and a dialog shows the server's error or a fixed
                // message.
                if (response.isSuccessful && body != null && body.operation == "success") {
                    sheet.dismiss()
                    ViewUtils.showToast(activity, "پیام ارسال شد")
                } else {
                    AppHelper.showDialogWithIcon(activity, activity.getString(R.string.close), activity.getString(R.string.pay_attention),
                        body?.error ?: "پیام ارسال نشد", null, R.drawable.dialog_error)
                }
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                v?.isEnabled = true
                t.printStackTrace()
                // A network failure shows only a toast and leaves the sheet open, so the message
                // can be sent again.
                ViewUtils.showToast(activity, "پیام ارسال نشد")
            }
        })
    }
}
