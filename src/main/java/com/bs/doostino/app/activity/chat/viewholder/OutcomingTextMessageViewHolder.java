/*
 * Binds an outgoing text message with a status icon, the date and a reply preview. It also sets
 * isRecent, which allows the action swipe when the message is under an hour old or the session
 * user is an admin.
 */
package com.bs.doostino.app.activity.chat.viewholder;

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

import replies.ReplyRenderer;

import app.imageload.ReplySwipeCallback;

public class OutcomingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatHistory> implements ReplySwipeCallback.SwipeDirectionProvider {
    public final TextView dateText;
    public final ImageView doneIcon;
    public final View replyLayout;
    public boolean isRecent = false;



    public OutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        dateText = itemView.findViewById(R.id.txtDate);
        TextView replyText = itemView.findViewById(R.id.txtReply);
        replyLayout = itemView.findViewById(R.id.replyLayout);
        ImageView replyThumb = itemView.findViewById(R.id.imgThumbReply);
        doneIcon = itemView.findViewById(R.id.imgDone);
    }



    @Override
    public void onBind(ChatHistory message) {
        super.onBind(message);
        int iconRes = R.drawable.baseline_done_white_24dp;
        // A message without an id shows the timer icon and its seen flag is not checked; with an
        // id it shows one tick, or two once seen.
        if (message.getId() == null) iconRes = R.drawable.baseline_av_timer_white_24dp;
        else
        if (message.isSeen())
            iconRes = R.drawable.baseline_done_all_black_24dp;
        doneIcon.setImageResource(iconRes);

        dateText.setText(DateUtils.formatDate
                (dateText.getContext(), message.getRegDate()));

        Reply reply = message.getReply();
        ReplyRenderer replyRenderer = new ReplyRenderer(reply, itemView, imageLoader);
        replyRenderer.render();

        // The window is one hour: a message created 59 minutes ago passes, one created 61 minutes
        // ago does not unless the user is an admin.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, -1);

        isRecent = message.getCreatedAt().after(cal.getTime())
        ||
        (SessionStore.getCurrentUser(myApplication.appContext).isAdmin()) ;
    }

    @Override
    public int getActionSwipeDirection() {
        // Uses isRecent from the last onBind, so the result is only meaningful after a bind.
        return isRecent ? 32 : 0;
    }

    @Override
    public int getReplySwipeDirection() {
        // Outgoing rows always return 16 for the reply swipe.
        return 16;
    }
}
