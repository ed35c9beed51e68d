/*
 * Dialog action that opens BlockActivity with the tab extra set to blockme; CreateChatCallback
 * uses it when chat creation fails as blocked.
 */
package com.bs.doostino.app.activity.chat

import android.content.Intent
import dialog.LoadingDialog
import com.bs.doostino.app.activity.block.BlockActivity
import dialogaction.DialogAction

internal class OpenBlockListListener(private val callback: CreateChatCallback) :
    DialogAction {
    override fun onClick(dialog: LoadingDialog) {
        val i = Intent(callback.activity, BlockActivity::class.java)
        i.putExtra("tab", "blockme")
        callback.activity.startActivity(i)
    }

}
