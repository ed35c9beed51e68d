/*
 * Binds an outgoing image message: a sent or seen tick, the date, a reply preview and a click
 * handler on the picture. Each bind also sets isRecent, and the action swipe reads it. The swipe
 * is offered when the message was created within the last hour or the session user is an admin.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import db.DateUtils;


import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.myApplication;
import com.std.ichat.app.R;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.util.Calendar;

import listeners.ImageClickListener;

import replies.ReplyRenderer;

import app.imageload.ReplySwipeCallback;

public class OutcomingImageMessageViewHolder extends MessageHolders.OutcomingImageMessageViewHolder<ChatHistory> implements ReplySwipeCallback.SwipeDirectionProvider {
    public final TextView dateText;
    public final ImageView doneIcon;
    public final View replyLayout;
    /**
     * Written on each onBind and read by getActionSwipeDirection, so it always describes the last
     * message bound to this holder.
     */
    public boolean isRecent = false;
    public static final int DEFAULT_ZERO = 0;

    public OutcomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        dateText = itemView.findViewById(R.id.txtDate);
        TextView replyText = itemView.findViewById(R.id.txtReply);
        replyLayout = itemView.findViewById(R.id.replyLayout);
        ImageView replyThumb = itemView.findViewById(R.id.imgThumbReply);
        doneIcon = itemView.findViewById(R.id.imgDone);
    }

    @Override
    public Object getPayloadForImageLoader(ChatHistory message) {
        return new Pair<>(100,100);
    }

    @Override
    public void onBind(ChatHistory message) {
        super.onBind(message);
        int iconRes = R.drawable.baseline_done_white_24dp;
        // Image rows show only two states: one tick for sent, two for seen.
        if (message.isSeen())
            iconRes = R.drawable.baseline_done_all_black_24dp;
        doneIcon.setImageResource(iconRes);

        dateText.setText(DateUtils.formatDate
                (dateText.getContext(), message.getRegDate()));

        Reply reply = message.getReply();
        ReplyRenderer replyRenderer = new ReplyRenderer(reply, itemView, imageLoader);
        replyRenderer.render();


        IncomingTextMessageViewHolder.MessageActions callbacks = (IncomingTextMessageViewHolder.MessageActions) payload;
        image.setOnClickListener(new ImageClickListener(callbacks, message));

        // The cutoff is now minus one hour: bound at 14:30, a message created at 13:45 counts as
        // recent, one from 13:15 does not unless the user is an admin.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, -1);

        // Because || stops at the first true, the session user is looked up only when the time
        // test fails.
        isRecent = message.getCreatedAt().after(cal.getTime())
                ||
                (SessionStore.getCurrentUser(myApplication.appContext).isAdmin());
    }

    @Override
    public int getActionSwipeDirection() {
        // Returns 32 when isRecent is set and DEFAULT_ZERO otherwise.
        return isRecent ? 32 : DEFAULT_ZERO;
    }

    @Override
    public int getReplySwipeDirection() {
        return 16;
    }
}
