package app.callbacks2

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bs.doostino.app.extra.DropdownTextView
import com.google.android.material.search.SearchView
import com.google.android.material.tabs.TabLayout
import org.webrtc.VideoFrame
import app.callbacks2.k0_2

class ViewActionRunnable(val kind: Any?, val id: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // id picks both the cast of kind and the action taken.
        when (id) {
            0 -> {
                val reopen = kind as k0_2.g_2.b_2
                // Does nothing once b is set.
                if (!reopen.b) {
                    // Requires the camera to be in REOPENING or REOPENING_QUIRK before retrying.
                    androidx.activity.b0_2.j(
                        null,
                        reopen.`this$1`.`this$0`.e == k0_2.f_2.REOPENING ||
                            reopen.`this$1`.`this$0`.e == k0_2.f_2.REOPENING_QUIRK
                    )
                    // c() decides whether K(true) or L(true) is called.
                    if (reopen.`this$1`.c()) {
                        reopen.`this$1`.`this$0`.K(true)
                    } else {
                        reopen.`this$1`.`this$0`.L(true)
                    }
                }
            }
            1 -> {
                (kind as e1.b_2.a_2<Any?>).b(null)
            }
            2 -> {
                (kind as q0.e0_2).p()
            }
            3 -> {
                val tabLayout = kind as TabLayout
                // tabCount - 1 selects the last tab. The null check skips the call when no tab is
                // returned.
                val lastTab = tabLayout.h(tabLayout.tabCount - 1)
                if (lastTab != null) {
                    lastTab.a()
                }
                // Disables the view of the tab at index 2. If there is no tab or view there,
                // nothing changes.
                val tab = tabLayout.h(2)
                var tabView: View? = null
                if (tab != null) {
                    tabView = tab.h
                }
                if (tabView != null) {
                    tabView.isEnabled = false
                }
            }
            4 -> {
                DropdownTextView.onPosted(kind as DropdownTextView)
            }
            5 -> {
                val searchView = kind as SearchView
                val editText: View = searchView.j
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8)
                }
                // When d0 is set and a controller exists, the keyboard is shown through it and the
                // fallback below is skipped.
                if (searchView.d0) {
                    val controller = y1.l0_2.h(editText)
                    if (controller != null) {
                        controller.a.e()
                        return
                    }
                }
                // Fallback: asks the InputMethodManager to show the keyboard for the edit text.
                p1.a_2.b_2.b(editText.context, InputMethodManager::class.java).showSoftInput(editText, 1)
            }
            else -> {
                (kind as VideoFrame.I420Buffer).release()
            }
        }
    }

}
