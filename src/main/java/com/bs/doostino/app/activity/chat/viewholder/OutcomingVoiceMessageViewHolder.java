/*
 * Binds an outgoing voice message. It shows the seen tick, then either the cached audio (play or
 * pause icon, waveform, duration) or download progress, queuing a download of the server copy when
 * none was queued yet. The ChatHistory object holds state between binds: downloadid, progress, the
 * playing flag, current time and the waveform bytes. A play click sends the message, its position
 * and its remote address to the audioCallback in the MessageActions payload. isRecent, set at the
 * end of each bind, controls the action swipe.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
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
import java.util.Calendar;
import java.util.Locale;

import replies.ReplyRenderer;

import rm.com.audiowave.AudioWaveView;

import app.imageload.ReplySwipeCallback;

public class OutcomingVoiceMessageViewHolder extends MessageHolders.OutcomingImageMessageViewHolder<ChatHistory> implements ReplySwipeCallback.SwipeDirectionProvider {
    public final TextView dateText;
    public final ImageView playIcon;
    public final TextView durationText;
    public final AudioWaveView waveView;
    public final ProgressWheel downloadProgress;
    /**
     * The value its add returns is stored as the message's downloadid, which stops a rebind from
     * queuing the same file twice.
     */
    public final Downloader downloader;
    public final ImageView doneIcon;
    /**
     * Written at the end of onBind and read by getActionSwipeDirection.
     */
    public  boolean isRecent = false;

    /**
     * Child views are looked up once; the payload is later cast to MessageActions in onBind.
     */
    public OutcomingVoiceMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        dateText = itemView.findViewById(R.id.txtDate);
        durationText = itemView.findViewById(R.id.txtDuration);
        playIcon = itemView.findViewById(R.id.imgPlay);
        downloadProgress = itemView.findViewById(R.id.downloadProgressBar);
        waveView = itemView.findViewById(R.id.waveView);
        doneIcon = itemView.findViewById(R.id.imgDone);
        downloader = new Downloader();
    }

    @Override
    public void onBind(ChatHistory message) {
        super.onBind(message);
        final Context context = myApplication.appContext;
        int iconRes = R.drawable.baseline_done_white_24dp;
        if (message.isSeen())
            iconRes = R.drawable.baseline_done_all_black_24dp;
        doneIcon.setImageResource(iconRes);
        // The body is written to JSON and parsed back as a MessageType to reach its url.
        Gson gson = new Gson();
        String jsonText = gson.toJson(message.getMessage());
        final ChatHistory.MessageType messageType = gson.fromJson(jsonText, ChatHistory.MessageType.class);


        dateText.setText(DateUtils.formatDate
                (dateText.getContext(), message.getRegDate()));


        // The file name is the message id alone, the same pattern the incoming voice holder uses,
        // so both look in the same place for a given id.
        File cacheFile = new File(context.getCacheDir() + "/" + message.getId());
        if (cacheFile.exists()) {
            downloadProgress.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            // The black icons here contrast with the white ones used for incoming rows.
            playIcon.setImageResource(message.isPlaying() ? R.drawable.baseline_pause_black_24dp : R.drawable.baseline_play_arrow_black_24dp);
            // While playing, the current time and the saved wave bytes are shown; the file is read
            // only when not playing, so playback text is not overwritten.
            if (message.isPlaying()) {
                durationText.setText(message.getCurrentTime());
                if (message.getScaledData() != null) waveView.setRawData(message.getScaledData());
            } else {
                readAudioFile(message, cacheFile);
            }

            // Any non-zero downloadid stops a later bind, after the file is removed, from queuing
            // a new download.
            message.setDownloadid(1);

        } else {
            // Zero means no download is queued yet; otherwise only the stored progress is shown.
            if (message.getDownloadid() == 0) {
                playIcon.setVisibility(View.INVISIBLE);
                Uri destinationUri = Uri.parse(context.getCacheDir() + "/" + message.getId());
                DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(context.getResources().getString(R.string.server) + messageType.getUrl()));
                downloadRequest.destinationUri = destinationUri;
                // The row is bound again once the file is here, to show the play icon and the wave.
                downloadRequest.onComplete = () -> { if (getBindingAdapter() != null && getBindingAdapterPosition() >= 0) getBindingAdapter().notifyItemChanged(getBindingAdapterPosition()); };
                // The download goes to the cache path built above from the message id, at the
                // address made of the server string plus the message url.
                message.setDownloadid(downloader.add(downloadRequest));
            } else {
                downloadProgress.setProgress(message.getProgress());
            }
        }


        // One progress value fills both the wave and the download wheel.
        waveView.setProgress(message.getProgress());


        dateText.setText(DateUtils.formatDate
                (context, message.getRegDate()));


        Reply reply = message.getReply();
        ReplyRenderer replyRenderer = new ReplyRenderer(reply, itemView, imageLoader);
        replyRenderer.render();


        // Unchecked cast: the adapter must supply a MessageActions or null as the payload.
        IncomingTextMessageViewHolder.MessageActions callbacks = (IncomingTextMessageViewHolder.MessageActions) payload;
        // The url and adapter position are read when the click happens, not at bind time.
        playIcon.setOnClickListener(v -> {
            Gson g = new Gson();
            String jText = g.toJson(message.getMessage());
            final ChatHistory.MessageType currentMessageType = g.fromJson(jText, ChatHistory.MessageType.class);
            if (callbacks != null && callbacks.audioCallback != null) {
                String path = context.getString(R.string.server) + currentMessageType.getUrl();
                callbacks.audioCallback.playMessageAudio(message, getAdapterPosition(), path);
            }
        });


        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, -1);

        // The session user is read only when the message is older than one hour, since || stops at
        // the first true.
        isRecent = message.getCreatedAt().after(cal.getTime())
                ||
                (SessionStore.getCurrentUser(myApplication.appContext).isAdmin());
    }

    /**
     * Reads the whole cached file, draws it as the waveform and stores the bytes on the message
     * for binds during playback, then writes the metadata duration as mm:ss. Read errors are
     * printed and leave the duration text unchanged.
     */
    public void readAudioFile(ChatHistory message, File cacheFile) {
        Log.i("audio", "readAudioFile");
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cacheFile);
            // The length is cast to int, so the buffer can hold the whole file only while it is
            // below 2 GB.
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

                // For 61000 ms: 61000 / 1000 is 61, giving 1 minute and 1 second, formatted as
                // 01:01; minutes are not capped at 59.
                int seconds = Integer.parseInt(duration) / 1000 % 60;
                int minutes = Integer.parseInt(duration) / 1000 / 60;

                String durationFormatted = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
                Log.i("audio", "duration: " + durationFormatted);
                durationText.setText(durationFormatted);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getActionSwipeDirection() {
        // Returns 32 when the last bound message was recent or the user is an admin, else 0.
        return  isRecent ? 32 : 0;
    }

    @Override
    public int getReplySwipeDirection() {
        return 16;
    }
}
