/*
 * Resets a voice message when its playback ends: the player is freed, the activity's shared player
 * reference is cleared, and the message row is redrawn as stopped at the start.
 */
package chat;

import android.media.MediaPlayer;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatActivity activity;
    public final ChatHistory message;

    public AudioCompletionListener(ChatActivity chatActivity, ChatHistory chatHistory) {
        this.activity = chatActivity;
        this.message = chatHistory;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ChatActivity chatActivity = this.activity;
        // A released player must not be used again, so the activity's mediaPlayer field is nulled
        // right after.
        mediaPlayer.release();
        chatActivity.mediaPlayer = null;
        ChatHistory chatHistory = this.message;
        // Progress is set to 0 and playing to false before the adapter update, so the row is drawn
        // in its stopped state.
        chatHistory.setProgress(0);
        chatHistory.setPlaying(false);
        chatActivity.messagesAdapter.update(chatHistory);
    }
}
