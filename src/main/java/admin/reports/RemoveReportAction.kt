/*
 * Removes the report at a position fixed at construction from the adapter's list, then notifies
 * the adapter of that single removal.
 */
package admin.reports

class RemoveReportAction(
    private val fragment: AdminReportFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.items.removeAt(position)
        fragment.adapter
            .notifyItemRemoved(position)
    }
}
