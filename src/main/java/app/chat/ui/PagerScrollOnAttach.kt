package app.chat.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FragmentMainBinding

/**
 * وقتی `ViewPager` به window وصل شد، لیسنر خود را حذف و صفحهٔ آخر را انتخاب می‌کند.
 */
class PagerScrollOnAttach(
    viewPager: ViewPager2,
    val binding: FragmentMainBinding,
    val fragments: List<BaseFragment>,
) : View.OnAttachStateChangeListener {

    val view: View = viewPager

    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first means the jump runs only on the first attach, so later
        // reattachments keep the current page.
        view.removeOnAttachStateChangeListener(this)
        // With two fragments this selects index 1, without animation.
        binding.viewPager.setCurrentItem(fragments.size - 1, false)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
