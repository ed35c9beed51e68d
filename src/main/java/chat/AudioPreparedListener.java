/*
 * Starts playback once the activity's player finishes preparing, then starts the activity's
 * progress updates.
 */
package chat;

import android.media.MediaPlayer;

import com.bs.doostino.app.activity.chat.ChatActivity;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChatActivity activity;

    public AudioPreparedListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ChatActivity chatActivity = this.activity;
        // The activity's mediaPlayer field is used, not the argument, so that field must still
        // hold the prepared player.
        chatActivity.mediaPlayer.start();
        chatActivity.updateAudioProgress();
    }
}
