/*
 * Advances the fragment's page counter, then requests that page's notices.
 */
package app.notifications

class LoadMoreAction(
    private val fragment: NoticeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.page++
        fragment.loadNotices()
    }
}
