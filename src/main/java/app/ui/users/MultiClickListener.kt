/*
 * Click listener with two behaviours chosen by mode. Mode 0 clears the block-list search text and
 * hides its clear icon. Any other mode toggles a SpringRotateMenu's controller. The view argument
 * must match the cast for its mode.
 */
package app.ui.users

import android.view.KeyEvent
import android.view.View
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.widgets.SpringRotateMenu

class MultiClickListener(private val view: KeyEvent.Callback, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            val owner = view as AdminUsersBlockActivity
            val localHolder = owner.binding
            localHolder.edtSearch.setText("")
            localHolder.imgClear.visibility = View.GONE
        } else {
            val owner = view as SpringRotateMenu
            val sm = owner.controller
            sm.toggle()
        }
    }
}
