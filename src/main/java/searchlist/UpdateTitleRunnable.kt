package searchlist

import com.bs.doostino.app.activity.search.SearchListActivity

/** Refreshes the search title (with the result count) on the UI thread. */
class UpdateTitleRunnable(private val activity: SearchListActivity) : Runnable {
    override fun run() {
        SearchListActivity.updateTitle(activity)
    }
}
