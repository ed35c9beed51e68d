/*
 * Advances the fragment's page counter, then reloads the chat list for that page.
 */
package app.chat.ui

class RetryAction(private val fragment: ChatListFragment) : () -> Unit {

    override fun invoke() {
        fragment.page++
        fragment.loadChatList()
    }
}
