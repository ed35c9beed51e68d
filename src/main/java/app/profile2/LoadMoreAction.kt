/*
 * Requests the next page of likers by incrementing the fragment's page before loading.
 */
package app.profile2

class LoadMoreAction(
    private val fragment: LikerListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.page += 1
        fragment.loadLikers()
    }
}
