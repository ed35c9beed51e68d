/*
 * Sends the text of the given label to the server as an admin notification when the view is
 * clicked. Text shorter than ten characters is refused with a message, and the server response is
 * handled by DialogSubmitCallback together with the bottom-sheet dialog.
 */
package app.main.dialog

import android.view.View
import android.widget.TextView
import app.api.ApiClient
import app.bottomsheet.ViewUtils
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

class AdminNotifyClickListener(
    val label: TextView,
    val activity: MainActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val label = label
        val activity = activity
        val dialog = dialog

        // A 9-character text shows the too-short message and sends nothing, while a text of 10
        // characters or more is sent.
        if (label.text.isEmpty() || label.text.length < 10) {
            ViewUtils.showMessage(activity, activity.getString(R.string.the_message_is_too_short))
        } else {
            val message = label.text.toString()
            ApiClient.getService(activity).AdminSendNotif(message).enqueue(DialogSubmitCallback(dialog, activity))
        }
    }
}
