package admin.reports

class RemoveItemAction(
    private val fragment: AdminReportsFragment,
    private val position: Int,
): () -> Unit {

    override operator fun invoke() {
        // position is the index captured when the delete request was started.
        fragment.adapter.list.removeAt(position)
        fragment.adapter.h(position)
    }
}
