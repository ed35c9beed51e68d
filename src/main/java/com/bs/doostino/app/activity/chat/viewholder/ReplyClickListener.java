/*
 * Moves the chat to a quoted message. A tap on a reply preview takes the message id from the reply
 * and passes it to scrollToMessage on the activity held by the payload's listener.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import com.bs.doostino.app.model.Reply;

import chat.MessageAvatarListener;

public final class ReplyClickListener implements View.OnClickListener {
    public final IncomingTextMessageViewHolder.MessageActions actions;
    public final Reply reply;

    public ReplyClickListener(IncomingTextMessageViewHolder.MessageActions messageActions, Reply reply) {
        this.actions = messageActions;
        this.reply = reply;
    }

    @Override
    public final void onClick(View view) {
        IncomingTextMessageViewHolder.MessageActions messageActions = this.actions;
        // With a null payload the tap does nothing; otherwise the payload's listener and the reply
        // are used as they are.
        if (messageActions != null) {
            MessageAvatarListener listener = messageActions.listener;
            String messageId = this.reply.getMessageId();
            listener.activity.scrollToMessage(messageId);
        }
    }
}
