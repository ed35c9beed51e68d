/*
 * Shows an incoming image message in the chat list. On each bind it picks the balloon background
 * from the sender, formats the date and renders any reply preview. It then wires taps: the image
 * and the avatar go to listeners built from the row's MessageActions payload, and the menu button
 * opens a popup whose report item uses ImageReportClickListener. It also sets the avatar border
 * and a block icon from the user's state. The two direction getters serve
 * ReplySwipeCallback.SwipeDirectionProvider, and the action swipe is offered only to admin
 * sessions.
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


import app.chat.listeners.ChatActionClickListener;
import listeners.ImageReportClickListener;
import app.chat.listeners.MessageClickListener;

import replies.ReplyRenderer;

import app.imageload.ReplySwipeCallback;

import com.zyyoona7.popup.EasyPopup;

public class IncomingImageMessageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<ChatHistory> implements ReplySwipeCallback.SwipeDirectionProvider {
    public static final int DEFAULT_KIND = 0;
    public final ImageView blockIcon;
    public final TextView dateText;
    public final ImageView image;
    public final View layout;
    public final ImageView menuButton;
    public final View replyLayout;

    public IncomingImageMessageViewHolder(View view, Object obj) {
        super(view, obj);
        this.layout = view.findViewById(R.id.layout);
        this.menuButton = (ImageView) view.findViewById(R.id.imgMenu);
        this.dateText = (TextView) view.findViewById(R.id.txtDate);
        this.image = (ImageView) view.findViewById(R.id.image);
        this.replyLayout = view.findViewById(R.id.replyLayout);
        this.blockIcon = (ImageView) view.findViewById(R.id.imgBlock);
    }

    @Override
    public final void onBind(final ChatHistory chatHistory) {
        int backgroundRes;
        super.onBind(chatHistory);
        // An empty setting means no support account is configured, and every non-VIP sender then
        // gets the normal balloon.
        String supportUserId = myApplication.RemoteSettings.getSettingString("support_chat_user_id");
        if (supportUserId.isEmpty() || !chatHistory.getSender().getId().equals(supportUserId)) {
            backgroundRes = R.drawable.chat_left_balloon;
        } else {
            backgroundRes = R.drawable.chat_left_balloon_support;
        }
        // This check runs last, so a VIP sender gets the VIP balloon even when it is also the
        // support account.
        if (chatHistory.getSender().isVip()) {
            backgroundRes = R.drawable.chat_left_balloon_for_vip;
        }
        this.layout.setBackgroundResource(backgroundRes);
        TextView textView = this.dateText;
        textView.setText(DateUtils.formatDate(textView.getContext(), chatHistory.getRegDate()));
        Reply reply = chatHistory.getReply();
        new ReplyRenderer(reply, this.itemView, this.imageLoader).render();
        // The payload is cast without a check, so a payload of any other type makes bind throw
        // here.
        final IncomingTextMessageViewHolder.MessageActions actions = (IncomingTextMessageViewHolder.MessageActions) this.payload;
        MessageClickListener messageClickListener = new MessageClickListener(actions, 0, chatHistory);
        this.image.setOnClickListener(messageClickListener);
        // A new popup is built on each tap, so no state from an earlier popup is carried over.
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IncomingImageMessageViewHolder incomingImageMessageViewHolder = IncomingImageMessageViewHolder.this;
                EasyPopup dialogHost = EasyPopup.create();
                dialogHost.setContentView(incomingImageMessageViewHolder.itemView.getContext(), R.layout.view_message_popup);
                dialogHost.setAnimationStyle(R.style.RightTopPopAnim);
                dialogHost.setFocusAndOutsideEnable(true);
                dialogHost.apply();
                dialogHost.findViewById(R.id.itemReport).setOnClickListener(new ImageReportClickListener(dialogHost, actions, chatHistory));
                dialogHost.showAtAnchorView(incomingImageMessageViewHolder.menuButton, 2, 4);
            }
        };
        this.menuButton.setOnClickListener(menuClickListener);
        this.userAvatar.setOnClickListener(new ChatActionClickListener(actions, 0, chatHistory));
        // The admin border applies only to VIP senders, so a sender who is an admin but not VIP
        // gets the normal border.
        if (chatHistory.getSender().isVip()) {
            if (chatHistory.getSender().isAdmin()) {
                backgroundRes = R.drawable.border_circle_admin;
            } else {
                backgroundRes = R.drawable.border_circle_vip;
            }
        } else {
            backgroundRes = R.drawable.border_circle_normal;
        }
        this.userAvatar.setBackgroundResource(backgroundRes);
        // Unlike the balloon and the border, the block icon uses getUser() rather than
        // getSender(). Its image depends on isActive. It is shown for a restricted or inactive
        // user, so an active, unrestricted user has it hidden.
        this.blockIcon.setImageResource(chatHistory.getUser().isActive() ? R.drawable.baseline_do_disturb_on_red_900_24dp : R.drawable.baseline_disabled_by_default_red_900_24dp);
        this.blockIcon.setVisibility(chatHistory.getUser().isRestrict() || !chatHistory.getUser().isActive() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getReplySwipeDirection() {
        return 32;
    }

    @Override
    public final int getActionSwipeDirection() {
        // The session user is read on each call, so a change to the stored user affects the next
        // swipe without a rebind; non-admins get 0.
        return SessionStore.getUser(myApplication.appContext).isAdmin() ? 32 : 0;
    }
}
