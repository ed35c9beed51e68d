/*
 * Builds each row holder by inflating the report row layout against the parent without attaching
 * it, leaving attachment to the caller; viewType is ignored.
 */
package admin.reports

import android.view.ViewGroup
import android.view.LayoutInflater
import app.report.ReportViewHolder
import com.std.ichat.app.R

object ReportRowFactory : (ViewGroup, Int) -> ReportViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int) =
        ReportViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_report_message_list_row, parent, false)
        )
}
