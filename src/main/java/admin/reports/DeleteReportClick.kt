/*
 * Click action for a row's delete button: looks up the report at the clicked index, marks it as
 * deleting, redraws that row and sends the chat-report request, whose reply goes to
 * DeleteReportCallback.
 */
package admin.reports

import app.api.ApiClient

class DeleteReportClick(
    private val fragment: AdminReportFragment,
): (Int) -> Unit {

    override operator fun invoke(position: Int) {
        val adapter = fragment.adapter
        val report = adapter.items[position]
        val call = ApiClient.getService(fragment.requireContext())
            .ChatReport(
                report.chat._id,
                report.message?._id,
            )
        report.isDeleting = true
        adapter.notifyItemChanged(position)
        call.enqueue(DeleteReportCallback(fragment, report, position))
    }
}
