/*
 * Removes one user from the saved spam list when its dialog action is clicked. It rewrites the
 * JSON list stored under "spamUsers", then drops the user from the activity's in-memory list and
 * updates the adapter at the given position.
 */
package com.bs.doostino.app.activity.spam

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ChatHistory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dialog.LoadingDialog
import dialogaction.DialogAction

class RemoveSpamUser(
    val holder: SpamActivity.SpamUserListener,
    val user: ChatHistory.Sender,
    val position: Int
) : DialogAction {
    override fun onClick(dialog: LoadingDialog) {
        val activity = holder.activity

        val temp = SessionStore.getString("spamUsers")!!

        val users: MutableList<ChatHistory.Sender> =
            if (temp.isEmpty()) mutableListOf() else Gson().fromJson(
                temp,
                object : TypeToken<MutableList<ChatHistory.Sender>>() {}.type
            )

        // Matches on _id rather than object identity, so every stored entry with that id is
        // dropped.
        users.removeAll { u -> u._id.equals(user._id) }

        SessionStore.putString(
            activity,
            "spamUsers", Gson().toJson(users)
        )

        activity.spamUsers.remove(user)
        activity.refreshList()
        activity.adapter!!.notifyItemRemoved(position)
    }
}
