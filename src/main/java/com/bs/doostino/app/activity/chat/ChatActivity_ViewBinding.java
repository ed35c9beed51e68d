/*
 * Binds the chat activity's views from its layout and attaches the click handlers. The constructor
 * looks up each view by id and casts it to the activity field's type. For the twelve views that
 * take a listener, it also keeps a reference here and installs a listener that calls back into the
 * activity. unbind() later detaches those listeners using the stored references, so the
 * constructor must run first.
 */
package com.bs.doostino.app.activity.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zennovan.sdk.view.BannerView;
import com.bs.doostino.app.widgets.RichContentEditText;
import com.bs.doostino.app.widgets.heart.HeartLayout;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.std.ichat.app.R;
import com.stfalcon.chatkit.messages.MessagesList;
import com.tougee.recorderview.AudioRecordView;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Each stored reference is kept only so unbind() can clear the listener installed on that
     * view.
     */
    public final View viewImgAvatar;
    public final View viewBtnSend;
    public final View viewTxtOnlineStatus;
    public final View viewFloatToDown;
    public final View viewFloatReply;
    public final View viewImgMenu;
    public final View viewImgLaw;
    public final View viewImgAttach;
    public final View viewImgMic;
    public final View viewImgCloseReply;
    public final View viewNewChatButton;
    public final View viewImgCamera;

    public ChatActivity_ViewBinding(ChatActivity chatActivity, View view) {
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // and castView fails if the view is not the field's type, so every lookup here is
        // mandatory.
        chatActivity.heartLayout = Utils.castView(Utils.findRequiredView(view, R.id.heartLayout, "field 'heartLayout'"), R.id.heartLayout, "field 'heartLayout'", HeartLayout.class);
        chatActivity.snackContainer = Utils.castView(Utils.findRequiredView(view, R.id.snackContainer, "field 'snackContainer'"), R.id.snackContainer, "field 'snackContainer'", CoordinatorLayout.class);
        chatActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        chatActivity.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        // This view feeds both a field and a click handler; the raw view is kept in this binding
        // so its listener can be cleared later.
        View onlineStatusView = Utils.findRequiredView(view, R.id.txtOnlineStatus, "field 'txtOnlineStatus' and method 'txtOnlineStatus'");
        chatActivity.txtOnlineStatus = Utils.castView(onlineStatusView, R.id.txtOnlineStatus, "field 'txtOnlineStatus'", TextView.class);
        this.viewTxtOnlineStatus = onlineStatusView;
        onlineStatusView.setOnClickListener(new OnlineStatusClickListener(chatActivity));
        chatActivity.textSupportHint = Utils.castView(Utils.findRequiredView(view, R.id.textSupportHint, "field 'textSupportHint'"), R.id.textSupportHint, "field 'textSupportHint'", TextView.class);
        View avatarView = Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
        chatActivity.imgAvatar = Utils.castView(avatarView, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.viewImgAvatar = avatarView;
        avatarView.setOnClickListener(new AvatarClickListener(chatActivity));
        View menuView = Utils.findRequiredView(view, R.id.imgMenu, "field 'imgMenu' and method 'imgMenu'");
        chatActivity.imgMenu = Utils.castView(menuView, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
        this.viewImgMenu = menuView;
        menuView.setOnClickListener(new MenuClickListener(chatActivity));
        chatActivity.editMessage = Utils.castView(Utils.findRequiredView(view, R.id.editMessage, "field 'editMessage'"), R.id.editMessage, "field 'editMessage'", RichContentEditText.class);
        // The messages list field is bound to the layout id recyclerView, so the field name and
        // the id differ.
        chatActivity.messagesList = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'messagesList'"), R.id.recyclerView, "field 'messagesList'", MessagesList.class);
        chatActivity.readyRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.readyRecyclerView, "field 'readyRecyclerView'"), R.id.readyRecyclerView, "field 'readyRecyclerView'", RecyclerView.class);
        View sendView = Utils.findRequiredView(view, R.id.btnSend, "field 'btnSend' and method 'btnSend'");
        chatActivity.btnSend = Utils.castView(sendView, R.id.btnSend, "field 'btnSend'", ImageView.class);
        this.viewBtnSend = sendView;
        sendView.setOnClickListener(new SendClickListener(chatActivity));
        chatActivity.actionLayout = Utils.castView(Utils.findRequiredView(view, R.id.actionLayout, "field 'actionLayout'"), R.id.actionLayout, "field 'actionLayout'", ViewGroup.class);
        chatActivity.progress = Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", DotProgressBar.class);
        // The typing and new-message layouts stay plain Views because the activity needs no
        // specific widget type for them.
        chatActivity.typingLayout = Utils.findRequiredView(view, R.id.typingLayout, "field 'typingLayout'");
        chatActivity.record_view = Utils.castView(Utils.findRequiredView(view, R.id.record_view, "field 'record_view'"), R.id.record_view, "field 'record_view'", AudioRecordView.class);
        View toDownView = Utils.findRequiredView(view, R.id.floatToDown, "field 'floatToDown' and method 'floatToDown'");
        chatActivity.floatToDown = Utils.castView(toDownView, R.id.floatToDown, "field 'floatToDown'", FloatingActionButton.class);
        this.viewFloatToDown = toDownView;
        toDownView.setOnClickListener(new FloatToDownClickListener(chatActivity));
        View replyView = Utils.findRequiredView(view, R.id.floatReply, "field 'floatReply' and method 'floatReply'");
        chatActivity.floatReply = Utils.castView(replyView, R.id.floatReply, "field 'floatReply'", FloatingActionButton.class);
        this.viewFloatReply = replyView;
        replyView.setOnClickListener(new FloatReplyClickListener(chatActivity));
        chatActivity.txtReplyUnread = Utils.castView(Utils.findRequiredView(view, R.id.txtReplyUnread, "field 'txtReplyUnread'"), R.id.txtReplyUnread, "field 'txtReplyUnread'", TextView.class);
        chatActivity.newMessageLayout = Utils.findRequiredView(view, R.id.newMessageLayout, "field 'newMessageLayout'");
        View newChatView = Utils.findRequiredView(view, R.id.newChatButton, "field 'newChatButton' and method 'newChatButton'");
        chatActivity.newChatButton = Utils.castView(newChatView, R.id.newChatButton, "field 'newChatButton'", Button.class);
        this.viewNewChatButton = newChatView;
        newChatView.setOnClickListener(new NewChatClickListener(chatActivity));
        chatActivity.replyLayout = Utils.findRequiredView(view, R.id.replyLayout, "field 'replyLayout'");
        chatActivity.txtReply = Utils.castView(Utils.findRequiredView(view, R.id.txtReply, "field 'txtReply'"), R.id.txtReply, "field 'txtReply'", TextView.class);
        View closeReplyView = Utils.findRequiredView(view, R.id.imgCloseReply, "field 'imgCloseReply' and method 'imgCloseReply'");
        chatActivity.imgCloseReply = Utils.castView(closeReplyView, R.id.imgCloseReply, "field 'imgCloseReply'", ImageView.class);
        this.viewImgCloseReply = closeReplyView;
        closeReplyView.setOnClickListener(new CloseReplyClickListener(chatActivity));
        // The adView field is bound to the standardBanner id and typed as an ImageView.
        chatActivity.adView = Utils.castView(Utils.findRequiredView(view, R.id.standardBanner, "field 'adView'"), R.id.standardBanner, "field 'adView'", ImageView.class);
        chatActivity.myBanner = Utils.castView(Utils.findRequiredView(view, R.id.myBanner, "field 'myBanner'"), R.id.myBanner, "field 'myBanner'", ImageView.class);
        // The law view reacts to long presses, not clicks, and is stored as a plain View without a
        // cast.
        View lawView = Utils.findRequiredView(view, R.id.imgLaw, "field 'imgLaw' and method 'onLawLongClick'");
        chatActivity.imgLaw = lawView;
        this.viewImgLaw = lawView;
        lawView.setOnLongClickListener(new LawLongClickListener(chatActivity));
        chatActivity.btnCall = Utils.castView(Utils.findRequiredView(view, R.id.btnCall, "field 'btnCall'"), R.id.btnCall, "field 'btnCall'", ImageView.class);
        chatActivity.btnVideo = Utils.castView(Utils.findRequiredView(view, R.id.btnVideo, "field 'btnVideo'"), R.id.btnVideo, "field 'btnVideo'", ImageView.class);
        chatActivity.adlayout = Utils.castView(Utils.findRequiredView(view, R.id.adLayout, "field 'adlayout'"), R.id.adLayout, "field 'adlayout'", ViewGroup.class);
        chatActivity.bannerView = Utils.castView(Utils.findRequiredView(view, R.id.bannerView, "field 'bannerView'"), R.id.bannerView, "field 'bannerView'", BannerView.class);
        chatActivity.imgCloseBanner = Utils.findRequiredView(view, R.id.imgCloseBanner, "field 'imgCloseBanner'");
        // The mic, attach and camera views have no activity field; they are looked up only to
        // attach click handlers, and their descriptions name just the method.
        View micView = Utils.findRequiredView(view, R.id.imgMic, "method 'imgMic'");
        this.viewImgMic = micView;
        micView.setOnClickListener(new MicClickListener(chatActivity));
        View attachView = Utils.findRequiredView(view, R.id.imgAttach, "method 'imgAttach'");
        this.viewImgAttach = attachView;
        attachView.setOnClickListener(new AttachClickListener(chatActivity));
        View cameraView = Utils.findRequiredView(view, R.id.imgCamera, "method 'imgCamera'");
        this.viewImgCamera = cameraView;
        cameraView.setOnClickListener(new CameraClickListener(chatActivity));
    }

    /**
     * Clears the listener on each of the twelve stored views so they no longer call into the
     * activity; the law view has its long-click listener cleared instead.
     */
    @Override
    public void unbind() {
        this.viewTxtOnlineStatus.setOnClickListener(null);
        this.viewImgAvatar.setOnClickListener(null);
        this.viewImgMenu.setOnClickListener(null);
        this.viewBtnSend.setOnClickListener(null);
        this.viewFloatToDown.setOnClickListener(null);
        this.viewFloatReply.setOnClickListener(null);
        this.viewNewChatButton.setOnClickListener(null);
        this.viewImgCloseReply.setOnClickListener(null);
        this.viewImgLaw.setOnLongClickListener(null);
        this.viewImgMic.setOnClickListener(null);
        this.viewImgAttach.setOnClickListener(null);
        this.viewImgCamera.setOnClickListener(null);
    }
}
