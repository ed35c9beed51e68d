package app.main.dialog

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.bs.doostino.app.activity.main.MainActivity

class MainDrawerListener(val activity: MainActivity) : DrawerLayout.DrawerListener {
    public override fun onDrawerStateChanged(newState: Int) {}
    public override fun onDrawerOpened(drawerView: View) {}
    /**
     * Of the four callbacks only onDrawerClosed does anything: it shows the credit balloon.
     */
    public override fun onDrawerClosed(drawerView: View) {
        activity.showCreditBalloon()
    }

    public override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
}
