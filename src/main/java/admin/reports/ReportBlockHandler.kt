/*
 * Turns a row position into a deleteMessage call for that row's report; any exception, including
 * an out-of-range position, is swallowed silently.
 */
package admin.reports

class ReportBlockHandler(private val fragment: AdminReportFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        try {
            fragment.deleteMessage(
                fragment.adapter.items[position],
                position
            )
        } catch (e: Exception) {
        }
    }
}
