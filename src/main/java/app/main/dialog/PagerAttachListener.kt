/*
 * Waits for the given ViewPager2 to attach and then moves the binding's viewPager to the last
 * entry of the pages list. The three fields are filled from the constructor in init.
 */
package app.main.dialog

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import databinding.ContentMainBinding

class PagerAttachListener(view: ViewPager2, pager: ContentMainBinding, pages: List<Any>) :
    View.OnAttachStateChangeListener {
    val view: View
    val pages: List<Any>
    val pager: ContentMainBinding

    // Selects the last page once the view is attached, then stops listening.
    public override fun onViewAttachedToWindow(v: View) {
        // Removing the listener first makes this a one-shot action, so later re-attachments leave
        // the current page alone.
        view.removeOnAttachStateChangeListener(this)
        // With five pages this selects index 4 without animation.
        pager.viewPager.setCurrentItem((pages.size - 1), false)
    }

    public override fun onViewDetachedFromWindow(v: View) {}

    init {
        this.view = view
        this.pager = pager
        this.pages = pages
    }
}
