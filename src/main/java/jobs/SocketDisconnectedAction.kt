package jobs

import android.view.View
import com.bs.doostino.app.activity.main.MainActivity

/** The socket dropped: shows the "connecting…" line of the main screen. */
class SocketDisconnectedAction(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.binding.contentdefault.txtSocketConnection.visibility = View.VISIBLE
    }
}
