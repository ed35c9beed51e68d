package app.chat.ui

import android.content.DialogInterface

/**
 * UserDetailsDialogAction sets this on its profile popup. Dismissing the popup triggers no further
 * work.
 */
class ChatDialogDismissListener(private val owner: MainFragment) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Nothing to do when the dialog is dismissed
    }
}
