/*
 * Sends a report for one message when the sheet's OK button is tapped, passing the message's chat
 * id and message id to the ChatReport service call and handing the result to ChatReportCallback.
 */
package adminpayment

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import app.api.ApiClient
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChatReportClickListener(
    private val button: Button,
    private val progressBar: ProgressBar,
    private val activity: AdminUserMessageActivity,
    private val dialog: BottomSheetDialog,
    private val message: AdminUserMessageResponse.Message
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Disabling the button blocks a second request while this one runs.
        button.isEnabled = false
        progressBar.visibility = View.VISIBLE

        ApiClient.getService(activity)
            .ChatReport(message.chat.id, message.id)
            .enqueue(ChatReportCallback(dialog, activity))
    }
}
