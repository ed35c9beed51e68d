package com.bs.doostino.app.activity

import dialog.LoadingDialog
import dialogaction.DialogAction

/** The neutral button of the blocked-account dialog (hidden there); it closes the dialog. */
class ResponseReaderListener : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
    }
}
