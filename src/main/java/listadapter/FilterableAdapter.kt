package listadapter

import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.model.Users

/**
 * Base of a paged user list that can be narrowed by a text query. items holds every row loaded
 * (a null row is the loading footer); shownItems the rows on screen: all of items while
 * filterQuery is empty, else the users whose name contains it.
 */
abstract class FilterableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: MutableList<Any?> = ArrayList()

    /** The rows of the first page, as loaded. */
    @JvmField
    var allItems: MutableList<Any?> = ArrayList()

    @JvmField
    var shownItems: MutableList<Any?> = items

    @JvmField
    var filterQuery: String = ""

    override fun getItemCount(): Int {
        if (filterQuery.isEmpty()) shownItems = items
        return shownItems.size
    }

    fun addItems(list: List<Any?>) {
        val start = items.size
        items.addAll(list)
        if (filterQuery.isNotEmpty()) {
            ItemFilter(this).filter(filterQuery)
            return
        }
        notifyItemRangeInserted(start, list.size)
    }

    fun removeLoadingFooter() {
        if (items.isNotEmpty() && items[items.size - 1] == null) {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size)
        }
    }

    class ItemFilter(private val adapter: FilterableAdapter) {
        fun filter(query: String?) {
            adapter.filterQuery = query?.trim() ?: ""
            val q = adapter.filterQuery
            adapter.shownItems = if (q.isEmpty()) adapter.items
            else adapter.items.filterTo(ArrayList()) { (it as? Users.User)?.name?.contains(q, true) == true }
            adapter.notifyDataSetChanged()
        }
    }
}
