/*
 * Binds one report row: it fills the holder from the report, sends block-button clicks to
 * ReportBlockHandler and avatar clicks to ReporterUserBinder, and gives the whole row an
 * ActionClickListener.
 */
package admin.reports

import app.report.ReportViewHolder
import app.ui.actions.ActionClickListener
import com.bs.doostino.app.model.AdminReportResponse
import com.std.ichat.app.R

class ReportRowBinder(private val fragment: AdminReportFragment) :
    Function3<ReportViewHolder, Int, AdminReportResponse.Report, Unit> {
    override fun invoke(
        holder: ReportViewHolder,
        position: Int,
        report: AdminReportResponse.Report
    ) {
        holder.bindReport(report)
        holder.setClickListener(R.id.btnBlock, ReportBlockHandler(fragment))
        // The row-wide listener receives IntNoOpAction as its action.
        holder.itemView.setOnClickListener(ActionClickListener(IntNoOpAction, 1, holder))

        holder.setClickListener(R.id.imgAvatar, ReporterUserBinder(fragment, holder))
    }
}
