package com.bs.doostino.app.activity.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ViewFinder;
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
        chatActivity.heartLayout = ViewFinder.castView(ViewFinder.findRequiredView(R.id.heartLayout, view, "field 'heartLayout'"), R.id.heartLayout, "field 'heartLayout'", HeartLayout.class);
        chatActivity.snackContainer = ViewFinder.castView(ViewFinder.findRequiredView(R.id.snackContainer, view, "field 'snackContainer'"), R.id.snackContainer, "field 'snackContainer'", CoordinatorLayout.class);
        chatActivity.toolbar = ViewFinder.castView(ViewFinder.findRequiredView(R.id.toolbar, view, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        chatActivity.txtName = ViewFinder.castView(ViewFinder.findRequiredView(R.id.txtName, view, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        View onlineStatusView = ViewFinder.findRequiredView(R.id.txtOnlineStatus, view, "field 'txtOnlineStatus' and method 'txtOnlineStatus'");
        chatActivity.txtOnlineStatus = ViewFinder.castView(onlineStatusView, R.id.txtOnlineStatus, "field 'txtOnlineStatus'", TextView.class);
        this.viewTxtOnlineStatus = onlineStatusView;
        onlineStatusView.setOnClickListener(new OnlineStatusClickListener(chatActivity));
        chatActivity.textSupportHint = ViewFinder.castView(ViewFinder.findRequiredView(R.id.textSupportHint, view, "field 'textSupportHint'"), R.id.textSupportHint, "field 'textSupportHint'", TextView.class);
        View avatarView = ViewFinder.findRequiredView(R.id.imgAvatar, view, "field 'imgAvatar' and method 'imgAvatar'");
        chatActivity.imgAvatar = ViewFinder.castView(avatarView, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.viewImgAvatar = avatarView;
        avatarView.setOnClickListener(new AvatarClickListener(chatActivity));
        View menuView = ViewFinder.findRequiredView(R.id.imgMenu, view, "field 'imgMenu' and method 'imgMenu'");
        chatActivity.imgMenu = ViewFinder.castView(menuView, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
        this.viewImgMenu = menuView;
        menuView.setOnClickListener(new MenuClickListener(chatActivity));
        chatActivity.editMessage = ViewFinder.castView(ViewFinder.findRequiredView(R.id.editMessage, view, "field 'editMessage'"), R.id.editMessage, "field 'editMessage'", RichContentEditText.class);
        chatActivity.messagesList = ViewFinder.castView(ViewFinder.findRequiredView(R.id.recyclerView, view, "field 'messagesList'"), R.id.recyclerView, "field 'messagesList'", MessagesList.class);
        chatActivity.readyRecyclerView = ViewFinder.castView(ViewFinder.findRequiredView(R.id.readyRecyclerView, view, "field 'readyRecyclerView'"), R.id.readyRecyclerView, "field 'readyRecyclerView'", RecyclerView.class);
        View sendView = ViewFinder.findRequiredView(R.id.btnSend, view, "field 'btnSend' and method 'btnSend'");
        chatActivity.btnSend = ViewFinder.castView(sendView, R.id.btnSend, "field 'btnSend'", ImageView.class);
        this.viewBtnSend = sendView;
        sendView.setOnClickListener(new SendClickListener(chatActivity));
        chatActivity.actionLayout = ViewFinder.castView(ViewFinder.findRequiredView(R.id.actionLayout, view, "field 'actionLayout'"), R.id.actionLayout, "field 'actionLayout'", ViewGroup.class);
        chatActivity.progress = ViewFinder.castView(ViewFinder.findRequiredView(R.id.progress, view, "field 'progress'"), R.id.progress, "field 'progress'", DotProgressBar.class);
        chatActivity.typingLayout = ViewFinder.findRequiredView(R.id.typingLayout, view, "field 'typingLayout'");
        chatActivity.record_view = ViewFinder.castView(ViewFinder.findRequiredView(R.id.record_view, view, "field 'record_view'"), R.id.record_view, "field 'record_view'", AudioRecordView.class);
        View toDownView = ViewFinder.findRequiredView(R.id.floatToDown, view, "field 'floatToDown' and method 'floatToDown'");
        chatActivity.floatToDown = ViewFinder.castView(toDownView, R.id.floatToDown, "field 'floatToDown'", FloatingActionButton.class);
        this.viewFloatToDown = toDownView;
        toDownView.setOnClickListener(new FloatToDownClickListener(chatActivity));
        View replyView = ViewFinder.findRequiredView(R.id.floatReply, view, "field 'floatReply' and method 'floatReply'");
        chatActivity.floatReply = ViewFinder.castView(replyView, R.id.floatReply, "field 'floatReply'", FloatingActionButton.class);
        this.viewFloatReply = replyView;
        replyView.setOnClickListener(new FloatReplyClickListener(chatActivity));
        chatActivity.txtReplyUnread = ViewFinder.castView(ViewFinder.findRequiredView(R.id.txtReplyUnread, view, "field 'txtReplyUnread'"), R.id.txtReplyUnread, "field 'txtReplyUnread'", TextView.class);
        chatActivity.newMessageLayout = ViewFinder.findRequiredView(R.id.newMessageLayout, view, "field 'newMessageLayout'");
        View newChatView = ViewFinder.findRequiredView(R.id.newChatButton, view, "field 'newChatButton' and method 'newChatButton'");
        chatActivity.newChatButton = ViewFinder.castView(newChatView, R.id.newChatButton, "field 'newChatButton'", Button.class);
        this.viewNewChatButton = newChatView;
        newChatView.setOnClickListener(new NewChatClickListener(chatActivity));
        chatActivity.replyLayout = ViewFinder.findRequiredView(R.id.replyLayout, view, "field 'replyLayout'");
        chatActivity.txtReply = ViewFinder.castView(ViewFinder.findRequiredView(R.id.txtReply, view, "field 'txtReply'"), R.id.txtReply, "field 'txtReply'", TextView.class);
        View closeReplyView = ViewFinder.findRequiredView(R.id.imgCloseReply, view, "field 'imgCloseReply' and method 'imgCloseReply'");
        chatActivity.imgCloseReply = ViewFinder.castView(closeReplyView, R.id.imgCloseReply, "field 'imgCloseReply'", ImageView.class);
        this.viewImgCloseReply = closeReplyView;
        closeReplyView.setOnClickListener(new CloseReplyClickListener(chatActivity));
        chatActivity.adView = ViewFinder.castView(ViewFinder.findRequiredView(R.id.standardBanner, view, "field 'adView'"), R.id.standardBanner, "field 'adView'", ImageView.class);
        chatActivity.myBanner = ViewFinder.castView(ViewFinder.findRequiredView(R.id.myBanner, view, "field 'myBanner'"), R.id.myBanner, "field 'myBanner'", ImageView.class);
        View lawView = ViewFinder.findRequiredView(R.id.imgLaw, view, "field 'imgLaw' and method 'onLawLongClick'");
        chatActivity.imgLaw = lawView;
        this.viewImgLaw = lawView;
        lawView.setOnLongClickListener(new LawLongClickListener(chatActivity));
        chatActivity.btnCall = ViewFinder.castView(ViewFinder.findRequiredView(R.id.btnCall, view, "field 'btnCall'"), R.id.btnCall, "field 'btnCall'", ImageView.class);
        chatActivity.btnVideo = ViewFinder.castView(ViewFinder.findRequiredView(R.id.btnVideo, view, "field 'btnVideo'"), R.id.btnVideo, "field 'btnVideo'", ImageView.class);
        chatActivity.adlayout = ViewFinder.castView(ViewFinder.findRequiredView(R.id.adLayout, view, "field 'adlayout'"), R.id.adLayout, "field 'adlayout'", ViewGroup.class);
        chatActivity.bannerView = ViewFinder.castView(ViewFinder.findRequiredView(R.id.bannerView, view, "field 'bannerView'"), R.id.bannerView, "field 'bannerView'", BannerView.class);
        chatActivity.imgCloseBanner = ViewFinder.findRequiredView(R.id.imgCloseBanner, view, "field 'imgCloseBanner'");
        View micView = ViewFinder.findRequiredView(R.id.imgMic, view, "method 'imgMic'");
        this.viewImgMic = micView;
        micView.setOnClickListener(new MicClickListener(chatActivity));
        View attachView = ViewFinder.findRequiredView(R.id.imgAttach, view, "method 'imgAttach'");
        this.viewImgAttach = attachView;
        attachView.setOnClickListener(new AttachClickListener(chatActivity));
        View cameraView = ViewFinder.findRequiredView(R.id.imgCamera, view, "method 'imgCamera'");
        this.viewImgCamera = cameraView;
        cameraView.setOnClickListener(new CameraClickListener(chatActivity));
    }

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
