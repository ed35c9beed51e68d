/*
 * Drives voice-note recording for the chat screen from the record view's callbacks. Start checks
 * permission flags, hides the action bar and starts a MediaRecorder writing to a cache file.
 * Cancel and end both stop and release that recorder. End also sends the file as an audio
 * attachment. The recorder and file live on the shared activity fields, so start must run before
 * cancel or end.
 */
package com.bs.doostino.app.activity.chat;

import android.media.MediaRecorder;
import android.view.View;
import android.view.ViewGroup;

import com.std.ichat.app.R;
import com.tougee.recorderview.AudioRecordView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public final class AudioRecordListener implements AudioRecordView.Callback {
    public final ChatActivity chatActivity;

    public AudioRecordListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // com.tougee.recorderview.AudioRecordView.Callback
    public final boolean isReady() {
        // Returning true lets the record view start recording with no extra gate here; permission
        // is checked later in onRecordStart.
        return true;
    }

    @Override // com.tougee.recorderview.AudioRecordView.Callback
    public final void onRecordCancel() {
        MediaRecorder recorder = this.chatActivity.mediaRecorder;
        if (recorder != null) {
            // stop() throws if recording never really began, so the file is deleted only after a
            // successful stop; release() runs either way.
            try {
                recorder.stop();
                this.chatActivity.recordFile.delete();
            } catch (Exception unused) {
            }
            recorder.release();
        }
        ViewGroup viewGroup = this.chatActivity.actionLayout;
        int i = 0;
        // 8 is View.GONE and 0 is View.VISIBLE: a restricted chat keeps the action bar hidden
        // unless actions were unlocked.
        if (this.chatActivity.isRestricted() && !this.chatActivity.actionsUnlocked) {
            i = 8;
        }
        viewGroup.setVisibility(i);
        // Puts the mic icon back to its idle drawable after cancelling.
        this.chatActivity.record_view.setMicActiveIcon(R.drawable.ic_mic_blue_24dp);
    }

    @Override // com.tougee.recorderview.AudioRecordView.Callback
    public final void onRecordEnd() {
        try {
            this.chatActivity.mediaRecorder.stop();
        } catch (Exception unused) {
            this.chatActivity.mediaRecorder.release();
            this.chatActivity.recordFile.delete();
            this.chatActivity.actionLayout.setVisibility((!this.chatActivity.isRestricted() || this.chatActivity.actionsUnlocked) ? View.VISIBLE : View.GONE);
            return;
        }
        this.chatActivity.mediaRecorder.release();
        ChatActivity chatActivity = this.chatActivity;
        // Only a cleanly stopped recording reaches here; it is sent as an "audio" attachment.
        chatActivity.sendAttachment(chatActivity.recordFile, "audio");
        this.chatActivity.actionLayout.setVisibility((!this.chatActivity.isRestricted() || this.chatActivity.actionsUnlocked) ? View.VISIBLE : View.GONE);
    }

    @Override // com.tougee.recorderview.AudioRecordView.Callback
    public final void onRecordStart() {
        // Any one of the three flags allows recording; otherwise the activity handles the denial.
        if (this.chatActivity.canRecordAudio || this.chatActivity.hasVoiceAccess || this.chatActivity.isVoiceChat) {
            this.chatActivity.actionLayout.setVisibility(View.GONE);
            try {
                // Builds cacheDir/record-<millis>.3gp; %08d pads only short values, so a millis
                // value of 123 gives record-00000123.3gp.
                String format = String.format(Locale.US, "%s%crecord-%08d.3gp", this.chatActivity.getCacheDir(), Character.valueOf(File.separatorChar), Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                this.chatActivity.recordFile = new File(format);
                this.chatActivity.mediaRecorder = new MediaRecorder();
                // Uses the platform constants microphone source (1), MPEG-4 container (2) and AAC
                // encoder (3).
                this.chatActivity.mediaRecorder.setAudioSource(1);
                this.chatActivity.mediaRecorder.setOutputFormat(2);
                this.chatActivity.mediaRecorder.setAudioEncoder(3);
                // 705600 equals 44100 samples per second times 16 bits.
                this.chatActivity.mediaRecorder.setAudioEncodingBitRate(705600);
                this.chatActivity.mediaRecorder.setAudioSamplingRate(44100);
                this.chatActivity.mediaRecorder.setOutputFile(this.chatActivity.recordFile.getAbsolutePath());
                // prepare() must come before start(); both need the output file set first.
                this.chatActivity.mediaRecorder.prepare();
                this.chatActivity.mediaRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.chatActivity.onRecordDenied();
        }
    }
}
