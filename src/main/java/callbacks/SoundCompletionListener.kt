package callbacks

import android.media.MediaPlayer

/** Frees a sound's player once it has played to the end. */
class SoundCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.release()
    }
}
