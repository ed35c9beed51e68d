/*
 * Opens a report bottom sheet for the message at a given adapter position, showing its text and
 * wiring the OK button to ChatReportClickListener with that message.
 */
package adminpayment

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

class ReportDialogAction(private val activity: AdminUserMessageActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val row = activity.adapter.items[position] as AdminUserMessageResponse.Message
        // Rows from private chats open nothing; every other chat type gets the sheet.
        if (!row.chat.type.equals("private")) {
            val dialog = BottomSheetDialog(activity)
            val view: View = activity.layoutInflater.inflate(R.layout.view_bottomsheet_dialog_report, null)
            dialog.setContentView(view)
            val editReport = view.findViewById<TextView>(R.id.editReport)
            val button = view.findViewById<Button>(R.id.btnOk)
            val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

            editReport.text = row.message.toString()
            button.setOnClickListener(ChatReportClickListener(button, progressBar, activity, dialog, row))
            // The sheet container exists only after setContentView, and the non-null assertion
            // throws if the Material layout lacks design_bottom_sheet.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_white_corner)
            dialog.show()
        }
    }
}
