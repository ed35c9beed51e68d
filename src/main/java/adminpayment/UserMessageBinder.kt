/*
 * Binds one admin message row: it looks up linearLayout, txtMessage and txtStatus in that order,
 * and the first one missing stops binding with a NullPointerException naming its resource. When
 * all are present it fills the message text and a status line, and makes a row click open the
 * report sheet for that position.
 */
package adminpayment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R
import app.ui.holder.RoomClickListener
import rowholder.UserMessageViewHolder

class UserMessageBinder(private val activity: AdminUserMessageActivity) :
    (UserMessageViewHolder, Int, AdminUserMessageResponse.Message) -> Unit {
    override fun invoke(holder: UserMessageViewHolder, position: Int, item: AdminUserMessageResponse.Message) {
        val itemView: View = holder.itemView
        // Id of the row view checked next; reported when it is missing.
        var missingId = R.id.linearLayout
        val linearLayout: LinearLayout? = ViewBindings.findChildViewById(itemView, R.id.linearLayout)
        if (linearLayout != null) {
            // The row root must be a ConstraintLayout; any other root throws ClassCastException
            // here.
            itemView as ConstraintLayout
            missingId = R.id.txtMessage
            val txtMessage: TextView? = ViewBindings.findChildViewById(itemView, R.id.txtMessage)
            if (txtMessage != null) {
                missingId = R.id.txtStatus
                val txtStatus: TextView? = ViewBindings.findChildViewById(itemView, R.id.txtStatus)
                if (txtStatus != null) {
                    // Only String messages are written to txtMessage; other rows clear it.
                    if (item.message is String) {
                        txtMessage.text = item.message as String
                    } else {
                        txtMessage.text = ""
                    }
                    // A private chat gets the first fixed prefix, any other type the second;
                    // regDate follows directly.
                    txtStatus.text = (if (item.chat.type.equals("private"))
                        "\u062e\u0635\u0648\u0635\u06cc\u060c " else "\u0639\u0645\u0648\u0645\u06cc\u060c ") + item.regDate
                    // The click goes through RoomClickListener with the holder, and
                    // ReportDialogAction receives the row's position.
                    holder.itemView.setOnClickListener(RoomClickListener(ReportDialogAction(activity), holder))
                    return
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's id, so a row
        // lacking only txtStatus reports txtStatus.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
