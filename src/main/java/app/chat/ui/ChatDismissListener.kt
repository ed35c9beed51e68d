package app.chat.ui

import android.content.DialogInterface

/**
 * Accepts any dialog, including null, and changes no state.
 */
class ChatDismissListener(private val owner: MainFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Nothing to do when the dialog is dismissed
    }
}
