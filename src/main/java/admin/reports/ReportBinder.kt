/*
 * Binds one report row for the adapter: fills the holder, wires the block button to
 * DeleteReportClick and the avatar to AvatarClickAction, and gives the whole row a click that does
 * nothing.
 */
package admin.reports

import app.report.ReportViewHolder
import com.bs.doostino.app.model.AdminReportResponse
import com.std.ichat.app.R

class ReportBinder(
    private val fragment: AdminReportFragment,
): (ReportViewHolder, Int, AdminReportResponse.Report) -> Unit {

    override operator fun invoke(holder: ReportViewHolder, position: Int, report: AdminReportResponse.Report) {
        holder.bindReport(report)
        holder.setClickListener(
            R.id.btnBlock,
            DeleteReportClick(fragment),
        )
        val action = NoOpIntAction
        holder.itemView.setOnClickListener { action(holder.adapterPosition) }
        holder.setClickListener(
            R.id.imgAvatar,
            AvatarClickAction(fragment, holder),
        )
    }
}
