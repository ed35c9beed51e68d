/*
 * Dialog action used by CreateChatCallback's blocked-chat dialog to finish the chat activity.
 */
package com.bs.doostino.app.activity.chat

import dialog.LoadingDialog
import dialogaction.DialogAction

internal class FinishActivityListener(private val callback: CreateChatCallback) :
    DialogAction {
    override fun onClick(dialog: LoadingDialog) {
        callback.activity.finish()
    }

}
