package app.callbacks2

import android.content.Intent
import android.database.Cursor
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
import app.callbacks2.q1_2
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback. Each interface method casts kind to the one type it expects, so calling a
 * method with a kind of another type throws ClassCastException. key is read only by g.
 */
class ChatAudioCallback(val kind: Any?, val key: Int) : e1.b_2.c_2<Any?>, SwipeRefreshLayout.OnRefreshListener,
    DialogAction, w9.a_2.a_3<Any?>, v9.s_2.a_2<Any?, Any?> {

    /**
     * Tapping the item that is already playing stops it. Tapping another item stops the current
     * one and starts the new one.
     */
    fun playVoice(history: ChatHistory, position: Int, url: String?) {
        val activity = kind as ChatActivity
        val current = activity.mediaPlayer
        if (current != null) {
            // stop() throws IllegalStateException when the player is not in a stoppable state. The
            // finally block still releases the player and clears the activity's reference.
            try {
                current.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } finally {
                activity.mediaPlayer.release()
                activity.mediaPlayer = null
            }
            history.setPlaying(false)
            activity.messagesAdapter.update(history)
            val playingPosition = activity.playingPosition
            // The same position was tapped again, so this tap only meant stop and no new player is
            // created.
            if (position == playingPosition) {
                return
            }
            // The item at the old playingPosition is cleared as well, because history is the newly
            // tapped item.
            val previous = activity.messagesAdapter.items[playingPosition].item as ChatHistory
            previous.setPlaying(false)
            activity.messagesAdapter.update(previous)
        }
        // The player and position are stored before prepare(), so the next tap finds and stops
        // this player.
        val player = MediaPlayer()
        activity.mediaPlayer = player
        activity.playingPosition = position
        player.setOnCompletionListener(AudioCompletionListener(activity, history))
        history.setPlaying(true)
        activity.messagesAdapter.update(history)
        try {
            activity.mediaPlayer.setDataSource(url)
            activity.mediaPlayer.setOnPreparedListener(AudioPreparedListener(activity))
            // prepare() blocks until ready. An IOException is only logged.
            activity.mediaPlayer.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        // Groups cursor rows by the id in column 0. Each id maps to a set of pairs built from
        // columns 1 and 2.
        val map = kind as MutableMap<Any?, Any?>
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            // The set is created the first time an id appears.
            var set = map[id] as MutableSet<Any?>?
            if (set == null) {
                set = HashSet()
                map[id] = set
            }
            set.add(v9.s_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onRefresh() {
        val activity = kind as AdminUserPaymentActivity
        activity.page = 1
        activity.loadPayments()
    }

    override fun execute(): Any? {
        return (kind as v9.c_2).b()
    }

    override fun onClick(dialog: LoadingDialog?) {
        val activity = kind as ProfileActivity
        activity.startActivity(Intent(activity, ShopActivity::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(completer: e1.b_2.a_2<Any?>): Any {
        // key picks where the completer is stored. The returned string is only a label.
        when (key) {
            0 -> {
                (kind as AtomicReference<Any?>).set(q1_2(completer))
                return "OnScreenFlashUiApplied"
            }
            1 -> {
                (kind as b0.k0_2).e = completer
                return "CaptureCompleteFuture"
            }
            else -> {
                val future = kind as k0.r_2.a_2
                future.p = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }
        }
    }

}
