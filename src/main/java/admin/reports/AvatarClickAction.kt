/*
 * Opens the profile popup for the user behind the report at a given row index, reading that report
 * from the fragment's adapter when the click happens. The user is the reporter when the report has
 * no message. It is the reported user id with blank fields when the message sender has no id, and
 * the message sender otherwise.
 */
package admin.reports

import app.profile3.UserProfilePopup
import app.report.ReportViewHolder
import com.bs.doostino.app.model.Users

class AvatarClickAction(
    private val fragment: AdminReportFragment,
    private val holder: ReportViewHolder,
): (Int) -> Unit {
    override fun invoke(position: Int) {
        val userClick = Users.User()
        // position must be a current index into items; a value out of range throws.
        val report = fragment.adapter.items[position]

        if (report.message == null) {
            userClick.id = report.reporter._id
            userClick.name = report.reporter.name
            userClick.avatar = report.reporter.picture
            userClick.avatar64 = report.reporter.picture64
            userClick.avatar256 = report.reporter.picture256
        } else if (report.message.user._id == null) {
            userClick.id = report.reportedUserId
            userClick.name = ""
            userClick.avatar = ""
            userClick.avatar64 = ""
            userClick.avatar256 = ""
        } else {
            userClick.id = report.message.user._id
            userClick.name = report.message.user.name
            userClick.avatar = report.message.user.picture
            userClick.avatar64 = report.message.user.picture64
            userClick.avatar256 = report.message.user.picture256
        }

        UserProfilePopup(fragment.requireActivity(), userClick)
    }
}
