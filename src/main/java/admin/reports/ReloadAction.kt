/*
 * Moves the fragment on by one page, then asks it to load reports.
 */
package admin.reports

class ReloadAction(private val fragment: AdminReportFragment) : () -> Unit {
    override fun invoke() {
        fragment.page++
        fragment.loadReports()
    }
}
