/*
 * Increments the fragment's refreshMode counter by one, then reloads the deleted chats.
 */
package app.chat.ui

import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment

class ReloadOnIncrementAction(private val fragment: DeletedChatroomFragment) : () -> Unit {
	override fun invoke() {
		fragment.refreshMode += 1
		fragment.loadDeletedChats()
	}
}
