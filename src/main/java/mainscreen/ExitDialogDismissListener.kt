package mainscreen

import android.content.DialogInterface

/** The exit sheet was closed without a choice: the main screen stays as it is. */
class ExitDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
