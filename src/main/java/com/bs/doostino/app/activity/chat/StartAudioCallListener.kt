/*
 * Dialog action that starts an audio call: it opens CallActivity with a model extra, a
 * MessageModel built from audio_call, an empty string, the chat user's id and null.
 */
package com.bs.doostino.app.activity.chat

import android.content.Intent
import dialog.LoadingDialog
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.MessageModel
import dialogaction.DialogAction

class StartAudioCallListener(private val listener: AudioCallClickListener) :
    DialogAction {
    override fun onClick(dialog: LoadingDialog) {
        val intent = Intent(listener.activity, CallActivity::class.java)
        intent.putExtra(
            "model",
            MessageModel("audio_call", "", listener.activity.chatUser.getId(), null)
        )
        listener.activity.startActivity(intent)
    }

}
