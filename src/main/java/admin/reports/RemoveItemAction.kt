package admin.reports

class RemoveItemAction(
    private val fragment: AdminReportFragment,
    private val position: Int,
): () -> Unit {

    private val item = fragment.adapter.items[position]

    override operator fun invoke() {
        // position is the index captured when the delete request was started; the item is looked up again here.
        val index = fragment.adapter.items.indexOf(item)
        if (index < 0) return
        fragment.adapter.items.removeAt(index)
        fragment.adapter.notifyItemRemoved(index)
    }
}
