/*
 * Click listener where kind picks one of four actions. These are back navigation in the block-list
 * activity, a warning dialog in the report fragment, the main activity's super back handling, or
 * moving a profile popup's gallery back one item. target must have the type that kind's branch
 * casts it to.
 */
package app.ui.users

import android.view.View
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.AppHelper
import com.std.ichat.app.R
import app.callbacks2.AdminActionCallback
import app.profile3.UserProfilePopup
import admin.reports.AdminReportFragment

class DispatchingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as AdminUsersBlockActivity).onBackPressed()
            1 -> {
                val f = target as AdminReportFragment
                // Shows a two-button dialog with the warning drawable. Confirmation is handed to
                // AdminActionCallback with kind 2.
                AppHelper.showDialogWithButtons(f.requireContext(), "پاک کن", "فعلا نه", null, "پاک کردن همه گزارشات تخلف", "گزارشات تخلف کامل پاک میشه.\nپاک کنیم؟!", AdminActionCallback(f, 2), null, null, R.drawable.dialog_warning, null)
            }
            2 -> (target as MainActivity).invokeSuperBackPress()
            else -> {
                val p = target as UserProfilePopup
                val vpItems = p.binding.galleryRecyclerView
                // The guard keeps the index from going below 0. At item 0 the click does nothing;
                // at item 3 it moves to 2.
                if (vpItems.currentItem > 0) {
                    vpItems.currentItem = vpItems.currentItem - 1
                }
            }
        }
    }
}
