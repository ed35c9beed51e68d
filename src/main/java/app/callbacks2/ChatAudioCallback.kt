/*
 * Plays the audio of one chat message at a time in ChatActivity. It keeps the activity's
 * mediaPlayer and playingPosition in step with each message's playing flag. It also refreshes the
 * payments list and opens the shop from a dialog.
 */
package app.callbacks2

import android.content.Intent
import android.media.MediaPlayer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chat.AudioCompletionListener
import chat.AudioPreparedListener
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.ChatHistory
import dialog.LoadingDialog
import dialogaction.DialogAction
import java.io.IOException

/**
 * Shared callback. Each interface method casts kind to the one type it expects, so calling a
 * method with a kind of another type throws ClassCastException.
 */
class ChatAudioCallback(val kind: Any?, val key: Int) : SwipeRefreshLayout.OnRefreshListener,
    DialogAction {

    /**
     * Tapping the message that is playing stops it; tapping another stops the current one and
     * plays the new one. Example: item 2 playing, tap 2: the player is released and the method
     * returns. Tap 5 instead: the player is released, item 2 is cleared and item 5 plays.
     */
    fun playMessageAudio(history: ChatHistory, position: Int, url: String?) {
        val activity = kind as ChatActivity
        val current = activity.mediaPlayer
        if (current != null) {
            try {
                current.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } finally {
                // finally releases and nulls the player even when stop() throws
                // IllegalStateException.
                activity.mediaPlayer.release()
                activity.mediaPlayer = null
            }
            // history is the tapped message, which need not be the one playing; the playing item
            // is cleared separately below.
            history.setPlaying(false)
            activity.messagesAdapter.update(history)
            val playingPosition = activity.playingPosition
            if (position == playingPosition) {
                return
            }
            // Requires playingPosition to still be a valid index into the adapter's items.
            val previous = activity.messagesAdapter.items[playingPosition].item as ChatHistory
            previous.setPlaying(false)
            activity.messagesAdapter.update(previous)
        }
        val player = MediaPlayer()
        activity.mediaPlayer = player
        activity.playingPosition = position
        player.setOnCompletionListener(AudioCompletionListener(activity, history))
        history.setPlaying(true)
        activity.messagesAdapter.update(history)
        try {
            activity.mediaPlayer.setDataSource(url)
            activity.mediaPlayer.setOnPreparedListener(AudioPreparedListener(activity))
            // prepare() blocks until ready. An IOException releases the player and clears the
            // item's playing state.
            activity.mediaPlayer.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            player.release()
            activity.mediaPlayer = null
            history.setPlaying(false)
            activity.messagesAdapter.update(history)
        }
    }

    override fun onRefresh() {
        val activity = kind as AdminUserPaymentActivity
        // Page is reset to 1 so loadPayments starts from the first page.
        activity.page = 1
        activity.loadPayments()
    }

    override fun onClick(dialog: LoadingDialog?) {
        val activity = kind as ProfileActivity
        activity.startActivity(Intent(activity, ShopActivity::class.java))
    }

}
