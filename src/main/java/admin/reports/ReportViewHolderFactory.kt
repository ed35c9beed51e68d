/*
 * Creates a ReportViewHolder for every view type by inflating the report row layout into the
 * parent without attaching it, as RecyclerView expects.
 */
package admin.reports

import android.view.LayoutInflater
import android.view.ViewGroup
import app.report.ReportViewHolder
import com.std.ichat.app.R

object ReportViewHolderFactory : (ViewGroup, Int) -> ReportViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): ReportViewHolder =
        ReportViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_report_message_list_row, parent, false)
        )
}
