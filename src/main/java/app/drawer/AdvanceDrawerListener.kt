/*
 * Passes drawer slide progress on to an AdvanceDrawerLayout and ignores open, close and
 * state-change events.
 */
package app.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.infideap.drawerbehavior.AdvanceDrawerLayout

class AdvanceDrawerListener(private val drawerLayout: AdvanceDrawerLayout) :
    DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) = Unit
    override fun onDrawerOpened(drawerView: View) = Unit
    override fun onDrawerClosed(drawerView: View) = Unit
    /**
     * DrawerLayout reports slideOffset from 0 when closed to 1 when fully open, and the layout
     * receives both the sliding view and that offset.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        drawerLayout.run {
            setDrawerView(drawerView)
            updateSlideOffset(drawerView, slideOffset)
        }
    }
}
