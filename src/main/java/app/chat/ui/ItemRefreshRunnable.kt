/*
 * When run, rebinds one adapter position of the fragment's list, fixed at construction.
 */
package app.chat.ui

internal class ItemRefreshRunnable(
    private val fragment: ChatListFragment,
    private val position: Int,
) : Runnable {
    override fun run() {
        fragment.mainAdapter.notifyItemChanged(position)
    }
}
