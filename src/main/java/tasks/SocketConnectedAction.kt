package tasks

import android.view.View
import com.bs.doostino.app.activity.main.MainActivity

/** The socket is connected: hides the "connecting…" line of the main screen. */
class SocketConnectedAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.binding.contentdefault.txtSocketConnection.visibility = View.GONE
    }
}
