package threading

import android.os.Handler
import android.os.Looper

/** Runs work on the main (UI) thread, for callbacks that arrive on other threads. */
object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
