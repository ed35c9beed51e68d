/*
 * Clears the fragment's uploadInProgress flag whenever the attached dialog is dismissed, however
 * it closes.
 */
package app.chat.ui

import android.content.DialogInterface

internal class DismissListener(
    private val fragment: ChatListFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.uploadInProgress = false
    }
}
