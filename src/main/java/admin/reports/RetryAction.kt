/*
 * Advances the fragment's page by one, then requests that page.
 */
package admin.reports

class RetryAction(
    private val fragment: AdminReportFragment,
): () -> Unit {

    override operator fun invoke() {
        fragment.page++
        fragment.loadReports()
    }
}
