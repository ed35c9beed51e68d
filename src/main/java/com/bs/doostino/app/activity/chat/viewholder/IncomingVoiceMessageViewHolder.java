/*
 * Binds an incoming voice message row: it picks a balloon background by sender, then either shows
 * the cached audio (play or pause icon, waveform, duration) or queues a download into the app
 * cache, in a file named by the message id. The ChatHistory object carries state between binds:
 * downloadid records that a download was queued or the file exists, and progress, the playing
 * flag, current time and the waveform bytes are read back each time. Playback goes to the
 * audioCallback in the MessageActions payload. The action swipe depends on whether the session
 * user is an admin.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import db.DateUtils;


import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.myApplication;
import com.developer.progressx.ProgressWheel;
import com.google.gson.Gson;
import com.std.ichat.app.R;
import com.stfalcon.chatkit.messages.MessageHolders;

import download.DownloadRequest;
import download.Downloader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import app.chat.listeners.VoiceClickListener;

import replies.ReplyRenderer;

import rm.com.audiowave.AudioWaveView;

import app.imageload.ReplySwipeCallback;

public class IncomingVoiceMessageViewHolder extends MessageHolders.IncomingImageMessageViewHolder<ChatHistory> implements ReplySwipeCallback.SwipeDirectionProvider {
    public final View layoutView;
    public final ImageView avatar;
    public final ImageView blockIcon;
    public final TextView dateText;
    public final ImageView playIcon;
    public final TextView durationText;
    public final AudioWaveView waveView;
    public final ProgressWheel downloadProgress;
    /**
     * One Downloader per holder; the value its add returns is stored on the message, so later
     * binds see a non-zero downloadid and do not queue the same file again.
     */
    public final Downloader downloader;
    /**
     * Returned by getActionSwipeDirection for users who are not admins.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Each child view is looked up once here; the payload is later cast to MessageActions in
     * onBind.
     */
    public IncomingVoiceMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        layoutView = itemView.findViewById(R.id.layout);
        avatar = itemView.findViewById(R.id.messageUserAvatar);
        TextView username = itemView.findViewById(R.id.txtName);
        blockIcon = itemView.findViewById(R.id.imgBlock);
        dateText = itemView.findViewById(R.id.txtDate);
        durationText = itemView.findViewById(R.id.txtDuration);
        playIcon = itemView.findViewById(R.id.imgPlay);
        downloadProgress = itemView.findViewById(R.id.downloadProgressBar);
        waveView = itemView.findViewById(R.id.waveView);
        downloader = new Downloader();
    }

    @Override
    public void onBind(ChatHistory message) {
        super.onBind(message);


        // The balloon is chosen in order: default, then support user, then VIP, so a VIP sender
        // gets the VIP balloon even when it is also the support user.
        int balloon = R.drawable.chat_left_balloon;

        // isEmpty is called directly, so the config cache must hold a non-null value for this key;
        // an empty value turns the support check off.
        String supportUserId = myApplication.ConfigCache.get("support_chat_user_id");
        if (!supportUserId.isEmpty()) {
            if (message.getSender().getId().equals(supportUserId)) {
                balloon = R.drawable.chat_left_balloon_support;
            }
        }

        if (message.getSender().isVip()) balloon = R.drawable.chat_left_balloon_for_vip;
        layoutView.setBackgroundResource(balloon);


        final Context context = myApplication.appContext;
        // The message body is a generic object; writing it to JSON and parsing it back turns it
        // into a MessageType whose url can be read.
        Gson gson = new Gson();
        String jsonText = gson.toJson(message.getMessage());
        final ChatHistory.MessageType messageType = gson.fromJson(jsonText, ChatHistory.MessageType.class);


        dateText.setText(DateUtils.formatDate
                (dateText.getContext(), message.getRegDate()));

        // The file name is just the message id, the same path the outgoing voice holder uses, so
        // one id always maps to one cached file.
        File cacheFile = new File(context.getCacheDir() + "/" + message.getId());
        if (cacheFile.exists()) {
            downloadProgress.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            playIcon.setImageResource(message.isPlaying() ? R.drawable.baseline_pause_white_24dp : R.drawable.baseline_play_arrow_white_24dp);
            // While playing, the text shows the player's current time and the wave is drawn from
            // bytes saved on the message; reading the file would overwrite that text with the full
            // length.
            if (message.isPlaying()) {
                durationText.setText(message.getCurrentTime());
                if (message.getScaledData() != null) waveView.setRawData(message.getScaledData());
            } else {
                readAudioFile(cacheFile, message);
            }

            // Marks the message so that a later bind with a missing file shows download progress
            // instead of queuing a new download.
            message.setDownloadid(1);

        } else {
            // Zero means nothing has been queued for this message yet; any other value means a
            // download is under way, and only its progress is shown.
            if (message.getDownloadid() == 0) {
                playIcon.setVisibility(View.INVISIBLE);
                Uri destinationUri = Uri.parse(context.getCacheDir() + "/" + message.getId());
                // The full address is the server string resource followed by the message url.
                DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(context.getResources().getString(R.string.server) + messageType.getUrl()));
                downloadRequest.destinationUri = destinationUri;
                // The row is bound again once the file is here, to show the play icon and the wave.
                downloadRequest.onComplete = () -> { if (getBindingAdapter() != null && getBindingAdapterPosition() >= 0) getBindingAdapter().notifyItemChanged(getBindingAdapterPosition()); };
                message.setDownloadid(downloader.add(downloadRequest));
            } else {
                downloadProgress.setProgress(message.getProgress());
            }
        }


        // The same progress value fills the wave and, during a download, the progress wheel.
        waveView.setProgress(message.getProgress());


        dateText.setText(DateUtils.formatDate
                (context, message.getRegDate()));


        // The cast is unchecked, so the payload must be a MessageActions or null.
        IncomingTextMessageViewHolder.MessageActions callbacks = (IncomingTextMessageViewHolder.MessageActions) payload;
        // The url and adapter position are read when the click happens, so the callback gets the
        // row's position at that moment.
        playIcon.setOnClickListener(v -> {
            Gson g = new Gson();
            String jText = g.toJson(message.getMessage());
            final ChatHistory.MessageType currentMessageType = g.fromJson(jText, ChatHistory.MessageType.class);
            if (callbacks != null && callbacks.audioCallback != null) {
                String path = context.getString(R.string.server) + currentMessageType.getUrl();
                callbacks.audioCallback.playMessageAudio(message, getAdapterPosition(), path);
            }
        });

        Reply reply = message.getReply();
        ReplyRenderer replyRenderer = new ReplyRenderer(reply, itemView, imageLoader);
        replyRenderer.render();


        avatar.setOnClickListener(new VoiceClickListener(callbacks, 0, message));
        // The admin border is chosen only when the sender is also VIP; an admin who is not VIP
        // keeps the normal border.
        int borderCircle = R.drawable.border_circle_normal;
        if (message.getSender().isVip()) {
            borderCircle = R.drawable.border_circle_vip;
            if (message.getSender().isAdmin())
                borderCircle = R.drawable.border_circle_admin;
        }
        avatar.setBackgroundResource(borderCircle);

        int icon = R.drawable.baseline_do_disturb_on_red_900_24dp;
        if (!message.getUser().isActive()) {
            icon = R.drawable.baseline_disabled_by_default_red_900_24dp;
        }
        blockIcon.setImageResource(icon);
        // The icon is shown for restricted or inactive users and hidden otherwise; inactive users
        // get the second icon even when also restricted.
        blockIcon.setVisibility(message.getUser().isRestrict() || !message.getUser().isActive() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the whole cached file into memory and draws it as the waveform. It saves the bytes on
     * the message for binds during playback, then reads the duration in milliseconds from the
     * media metadata and writes it as mm:ss. Errors while reading are printed and leave the
     * duration text as it was.
     */
    private void readAudioFile(File cacheFile, ChatHistory message) {

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cacheFile);
            // The length is cast to int, so the buffer can hold the whole file only while it is
            // under 2 GB.
            int size = (int) cacheFile.length();
            byte[] bytes = new byte[size];
            BufferedInputStream buf = new BufferedInputStream(fis);
            buf.read(bytes, 0, bytes.length);
            buf.close();
            waveView.setRawData(bytes);
            message.setScaleData(bytes);

            Uri uri = Uri.parse(cacheFile.getAbsolutePath());
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(myApplication.appContext, uri);
            String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            metaRetriever.release();
            if (duration != null) {

                // For 125300 ms, 125300 / 1000 is 125, giving 2 minutes and 5 seconds, shown as
                // 02:05; minutes are not capped at 59.
                int seconds = Integer.parseInt(duration) / 1000 % 60;
                int minutes = Integer.parseInt(duration) / 1000 / 60;

                // Locale.ENGLISH keeps Western digits whatever the device locale.
                durationText.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getActionSwipeDirection() {
        return SessionStore.getCurrentUser(myApplication.appContext).isAdmin() ? 16 : DEFAULT_ZERO;
    }

    @Override
    public int getReplySwipeDirection() {
        // Incoming rows always return 32 here, while the outgoing holders return 16.
        return 32;
    }
}
