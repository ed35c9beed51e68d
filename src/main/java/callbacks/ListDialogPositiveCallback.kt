package callbacks

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/** The confirm button of AppHelper.showListDialog, handed on to the caller's callback. */
class ListDialogPositiveCallback(private val callback: MaterialDialog.SingleButtonCallback?) :
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        callback?.onClick(dialog, which)
    }
}
