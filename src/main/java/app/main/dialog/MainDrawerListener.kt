package app.main.dialog

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.bs.doostino.app.activity.main.MainActivity

class MainDrawerListener(val activity: MainActivity) : DrawerLayout.d_2 {
    public override fun a() {}
    public override fun b(drawerView: View) {}
    /**
     * Of the four callbacks only c does anything: it shows the credit balloon.
     */
    public override fun c(drawerView: View) {
        MainActivity.showCreditBalloon(activity)
    }

    public override fun d(drawerView: View, slideOffset: Float) {}
}
