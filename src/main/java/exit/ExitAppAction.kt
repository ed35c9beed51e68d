package exit

import android.view.View
import com.bs.doostino.app.activity.main.MainActivity

/** "I'm leaving" of the exit sheet: closes every activity of the app's task. */
class ExitAppAction(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finishAffinity()
    }
}
