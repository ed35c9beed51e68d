package admin.reports

class RemoveItemAction(
    private val fragment: AdminReportFragment,
    private val position: Int,
): () -> Unit {

    override operator fun invoke() {
        // position is the index captured when the delete request was started.
        fragment.adapter.items.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}
