/*
 * When a dialog is dismissed, rebinds the chat list row at the stored position so that row
 * redraws.
 */
package app.chat.ui

import android.content.DialogInterface

class MainAdapterDismissListener(private val chatFragment: ChatListFragment, private val position: Int) : DialogInterface.OnDismissListener {
	override fun onDismiss(di: DialogInterface?) {
		chatFragment.mainAdapter.notifyItemChanged(position);
	}
}
