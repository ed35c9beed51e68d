/*
 * Shows an incoming text message and declares MessageActions, the payload that the image holder
 * also casts its payload to. Binding picks the balloon from the sender, hides the menu for the
 * support account, formats the date and renders any reply preview. It then sets the block icon
 * from the user's state. When the user is the support account, it replaces that icon with an
 * always-visible verified badge and uses the support border. Taps on the avatar, the menu popup's
 * report, spam and admin-check items, and the reply preview all go through the MessageActions
 * payload.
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

import chat.MessageAvatarListener;
import chatmodel.ChatUser;

import app.callbacks2.ChatAudioCallback;

import app.chat.listeners.OptionClickListener;

import replies.ReplyRenderer;

import app.imageload.ReplySwipeCallback;

import com.zyyoona7.popup.EasyPopup;

public class IncomingTextMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatHistory> implements ReplySwipeCallback.SwipeDirectionProvider {
    public static final int DEFAULT_KIND = 0;
    public final ImageView blockIcon;
    public final TextView dateText;
    public final View layout;
    public final ImageView menuButton;
    public final View replyLayout;

    /**
     * The payload every chat row gets: the listener of its taps and the player of voice messages.
     */
    public static final class MessageActions {
        /**
         * ReplyClickListener reads listener.activity without a null check, so this field must be
         * set before a reply preview is tapped.
         */
        public MessageAvatarListener listener;
        public ChatAudioCallback audioCallback;
    }

    /**
     * Opens a message author's profile or a message's image.
     */
    public interface MessageClickListener {
        void openUserProfile(ChatUser chatUser);

        void openImage(String url);
    }

    public interface MessageCallback {
    }

    public IncomingTextMessageViewHolder(View view, Object obj) {
        super(view, obj);
        this.layout = view.findViewById(R.id.layout);
        this.menuButton = (ImageView) view.findViewById(R.id.imgMenu);
        this.dateText = (TextView) view.findViewById(R.id.txtDate);
        this.blockIcon = (ImageView) view.findViewById(R.id.imgBlock);
        this.replyLayout = view.findViewById(R.id.replyLayout);
    }

    @Override
    public final int getReplySwipeDirection() {
        return 32;
    }

    @Override
    public final int getActionSwipeDirection() {
        // Admins get 16 here, while the image holder returns 32 for the same getter; non-admins
        // get 0.
        return SessionStore.getUser(myApplication.appContext).isAdmin() ? 16 : 0;
    }

    @Override
    public final void onBind(final ChatHistory chatHistory) {
        int backgroundRes;
        ImageView imageView = this.blockIcon;
        super.onBind(chatHistory);
        String supportUserId = myApplication.RemoteSettings.getSettingString("support_chat_user_id");
        // An empty setting leaves every sender on the normal balloon unless the sender is VIP,
        // since the VIP check below overrides it.
        if (supportUserId.isEmpty() || !chatHistory.getSender().getId().equals(supportUserId)) {
            backgroundRes = R.drawable.chat_left_balloon;
        } else {
            backgroundRes = R.drawable.chat_left_balloon_support;
        }
        if (chatHistory.getSender().isVip()) {
            backgroundRes = R.drawable.chat_left_balloon_for_vip;
        }
        this.layout.setBackgroundResource(backgroundRes);
        ImageView menuView = this.menuButton;
        // 0 and 8 are View.VISIBLE and View.GONE, so the menu is hidden only for messages from the
        // configured support account.
        int menuVisibility = 0;
        if (!supportUserId.isEmpty() && chatHistory.getSender().getId().equals(supportUserId)) {
            menuVisibility = 8;
        }
        menuView.setVisibility(menuVisibility);
        TextView textView = this.dateText;
        textView.setText(DateUtils.formatDate(textView.getContext(), chatHistory.getRegDate()));
        Reply reply = chatHistory.getReply();
        new ReplyRenderer(reply, this.itemView, this.imageLoader).render();
        int blockVisibility = 8;
        // Any exception from choosing or setting the icon is ignored, and the bind continues.
        try {
            imageView.setImageResource(chatHistory.getUser().isActive() ? R.drawable.baseline_do_disturb_on_red_900_24dp : R.drawable.baseline_disabled_by_default_red_900_24dp);
        } catch (Exception unused) {
        }
        if (chatHistory.getUser().isRestrict() || !chatHistory.getUser().isActive()) {
            blockVisibility = 0;
        }
        imageView.setVisibility(blockVisibility);
        // This runs after the block icon is set, so for the support account the verified badge
        // replaces that icon and forces it visible. The match here uses getUser(), whereas the
        // balloon and the menu use getSender().
        if (myApplication.RemoteSettings.getSettingString("support_chat_user_id").equals(chatHistory.getUser().getId())) {
            this.userAvatar.setBackgroundResource(R.drawable.border_circle_support);
            imageView.setImageResource(R.drawable.baseline_verified_green_700_24dp);
            imageView.setVisibility(View.VISIBLE);
        } else {
            this.userAvatar.setBackgroundResource(chatHistory.getSender().isVip() ? chatHistory.getSender().isAdmin() ? R.drawable.border_circle_admin : R.drawable.border_circle_vip : R.drawable.border_circle_normal);
        }
        // The payload is cast without a check, so a payload of another type makes bind throw here.
        final MessageActions messageActions = (MessageActions) this.payload;
        this.userAvatar.setOnClickListener(new OptionClickListener(messageActions, 0, chatHistory));
        // A new popup is built on each tap. The admin-check item is shown only when the stored
        // session user is an admin, but its listener is attached either way.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IncomingTextMessageViewHolder incomingTextMessageViewHolder = IncomingTextMessageViewHolder.this;
                EasyPopup dialogHost = EasyPopup.create();
                dialogHost.setContentView(incomingTextMessageViewHolder.itemView.getContext(), R.layout.view_message_popup);
                dialogHost.setAnimationStyle(R.style.RightTopPopAnim);
                dialogHost.setFocusAndOutsideEnable(true);
                dialogHost.apply();
                dialogHost.findViewById(R.id.itemReport).setOnClickListener(new ReportClickListener(dialogHost, messageActions, chatHistory));
                dialogHost.findViewById(R.id.itemSpam).setOnClickListener(new UserClickListener(dialogHost, messageActions, chatHistory));
                View adminCheckItem = dialogHost.findViewById(R.id.itemAdminCheck);
                adminCheckItem.setVisibility(SessionStore.getUser(myApplication.appContext).isAdmin() ? View.VISIBLE : View.GONE);
                adminCheckItem.setOnClickListener(new MessageInfoClickListener(dialogHost, messageActions, chatHistory));
                dialogHost.showAtAnchorView(incomingTextMessageViewHolder.menuButton, 2, 4);
            }
        });
        // The listener keeps the reply read earlier in this bind, so a tap on the preview jumps to
        // the message that the reply quotes.
        this.replyLayout.setOnClickListener(new ReplyClickListener(messageActions, reply));
    }
}
