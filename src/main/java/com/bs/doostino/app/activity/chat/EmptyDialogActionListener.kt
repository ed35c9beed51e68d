package com.bs.doostino.app.activity.chat

import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * Used where a dialog button needs an action but no work.
 */
class EmptyDialogActionListener :
    DialogAction {
    override fun onClick(dialog: LoadingDialog) {
        // Nothing to do: the dialog just closes
    }
}
