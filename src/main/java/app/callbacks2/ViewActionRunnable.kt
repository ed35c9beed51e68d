/*
 * Runs one deferred UI action on kind, chosen by id. It either completes a future with null,
 * selects tabs, notifies a DropdownTextView, or focuses a SearchView's text field and shows the
 * keyboard. Ids other than 1, 3, 4 and 5 do nothing.
 */
package app.callbacks2

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bs.doostino.app.extra.DropdownTextView
import com.google.android.material.search.SearchView
import com.google.android.material.tabs.TabLayout

class ViewActionRunnable(val kind: Any?, val id: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (id) {
            1 -> {
                (kind as CallbackToFutureAdapter.Completer<Any?>).set(null)
            }
            3 -> {
                // Selects the last tab, then disables the view of the tab at index 2. With fewer
                // than three tabs, getTabAt(2) returns null and nothing is disabled.
                val tabLayout = kind as TabLayout
                val lastTab = tabLayout.getTabAt(tabLayout.tabCount - 1)
                if (lastTab != null) {
                    lastTab.select()
                }
                val tab = tabLayout.getTabAt(2)
                var tabView: View? = null
                if (tab != null) {
                    tabView = tab.view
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
                val editText: View = searchView.editText
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8)
                }
                // If the SearchView uses the insets controller and one is found, the IME is shown
                // through it and the method returns. Otherwise it falls back to
                // InputMethodManager.
                if (searchView.isUseWindowInsetsController) {
                    val controller = ViewCompat.getWindowInsetsController(editText)
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }
                // !! throws if the system has no InputMethodManager service.
                ContextCompat.getSystemService(editText.context, InputMethodManager::class.java)!!.showSoftInput(editText, 1)
            }
        }
    }

}
