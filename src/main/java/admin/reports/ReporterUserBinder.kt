/*
 * When an avatar is clicked, this builds a Users.User for the report at that position and opens a
 * UserProfilePopup with it.
 */
package admin.reports

import app.profile3.UserProfilePopup
import app.report.ReportViewHolder
import com.bs.doostino.app.model.Users

class ReporterUserBinder(
    private val fragment: AdminReportFragment,
    private val holder: ReportViewHolder
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val user = Users.User()
        val report = fragment
            .adapter.items[position]
        // With no message, the reporter's id, name and pictures fill the user.
        if (report.message == null) {
            val reporter = report.reporter
            user.id = reporter._id
            user.name = reporter.name
            user.avatar = reporter.picture
            user.avatar64 = reporter.picture64
            user.avatar256 = reporter.picture256
        } else if (report.message.user._id == null) {
            user.id = report.reportedUserId
            user.name = ""
            user.avatar = ""
            user.avatar64 = ""
            user.avatar256 = ""
        } else {
            // Otherwise the user comes from the author of the reported message.
            val reporter = report.message.user
            user.id = reporter._id
            user.name = reporter.name
            user.avatar = reporter.picture
            user.avatar64 = reporter.picture64
            user.avatar256 = reporter.picture256
        }
        UserProfilePopup(
            fragment.requireContext(),
            user
        )
    }
}
