package actions

import com.bs.doostino.app.activity.main.MainActivity
import com.skydoves.balloon.Balloon

/**
 * Shows the credit balloon under the coin balance of [activity]. The show is posted to txtCredit,
 * so it runs after the view's pending layout.
 */
class BalloonAction(val balloon: Balloon, val kind: Int, val activity: MainActivity) : Runnable {
    override fun run() {
        val txtCredit = activity.binding.contentdefault.txtCredit
        if (balloon.shouldShowUp()) {
            txtCredit.post { balloon.showAlignBottom(txtCredit) }
        }
    }
}
