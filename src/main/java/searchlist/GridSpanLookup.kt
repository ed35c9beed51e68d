package searchlist

import androidx.recyclerview.widget.GridLayoutManager
import com.bs.doostino.app.activity.search.SearchListActivity
import com.bs.doostino.app.adapter.SearchListAdapter

/** User cards take one of the three columns; the loading row and banners the whole width. */
class GridSpanLookup(private val activity: SearchListActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapter = activity.adapter ?: return 3
        return if (adapter.getItemViewType(position) == SearchListAdapter.ViewType.Card.ordinal) 1 else 3
    }
}
