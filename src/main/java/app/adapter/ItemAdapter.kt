package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list, with the holder made by factory and filled by binder.
 * Rows are of viewType, or of the type viewTypeOf gives for (position, items); a non-null
 * tapCallback gets the position of a tapped row.
 */
class ItemAdapter<T, VH : RecyclerView.ViewHolder>(
    private val factory: (ViewGroup, Int) -> VH,
    private val binder: (VH, Int, T) -> Unit,
    private val tapCallback: ((Int) -> Unit)? = null,
    private val viewType: Int = 0,
    private val viewTypeOf: ((Int, MutableList<*>) -> Int)? = null,
) : RecyclerView.Adapter<VH>() {

    @set:JvmName("assignItems")
    var items: MutableList<T> = ArrayList()

    /** Shows list instead of the current rows. */
    fun setItems(list: List<T>) {
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addItems(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = viewTypeOf?.invoke(position, items) ?: viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = factory(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        binder(holder, position, items[position])
        tapCallback?.let { tap -> holder.itemView.setOnClickListener { tap(holder.bindingAdapterPosition) } }
    }
}
