package listeners

import app.visitor.VisitorListFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh of the visitors list: reloads it from the first page.
 */
class RefreshListener(private val fragment: VisitorListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.page = VisitorListFragment.NO_OFFSET + 1
        fragment.loadVisits()
    }
}
