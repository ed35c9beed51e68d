/*
 * Dispatches a click to one of four actions by an integer mode, casting the untyped target to the
 * type that mode expects. Mode 0 backs out of an admin report screen, mode 1 restyles a filter
 * view's icons and sets its label, mode 2 handles a profile popup's chat request, and every other
 * value clears and hides a search view.
 */
package app.ui.listener

import android.util.TypedValue
import android.view.View
import app.callbacks.NegativeDialogCallback
import app.callbacks2.AdminActionCallback
import app.callbacks2.CallbackAdapter2
import app.profile3.UserProfilePopup
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.bs.doostino.app.model.Users
import com.google.android.material.search.SearchView
import com.std.ichat.app.R
import filter.FilterViews

/** Click listener that runs one of several actions on [target], chosen by [mode]. */
class SwitchClickListener(val target: Any, val mode: Int): View.OnClickListener {
    /**
     * A target whose type doesn't match the mode fails its cast with ClassCastException on click.
     */
    override fun onClick(v: View?) {
        when(mode){
            0 -> (target as AdminReportActivity).onBackPressed()
            1 -> (target as FilterViews).run {
                TypedValue().let {
                    iconRight?.setBackgroundResource(R.drawable.border_circle_normal)
                    iconLeft?.setBackgroundResource(R.drawable.border_circle_vip)
                    label = "male"
                }
            }
            2 -> {
                (target as UserProfilePopup).run {
                    showcase?.dismiss(false)
                    dismissed = true
                    // Throws NullPointerException if the popup has no profile loaded.
                    val user = profile!!
                    // A user blocked by the current user gets a warning dialog instead, and the
                    // popup stays open on this path.
                    if(user.isBlockedByMe)
                        AppHelper.showDialogWithButtons(context, "آنبلاک کن و چت رو بساز",
                        "فعلا نه", null, "توجه کن","این کاربر رو قبلا بلاک کردی\nمیخوای از بلاک خارج بشه و باهاش چت کنی؟",
                        AdminActionCallback(target, 6), null, null, R.drawable.dialog_warning, null)
                    else {
                        // With no default-size avatar on the current user, a dialog with two
                        // callbacks comes first; otherwise the chat opens directly.
                        if(SessionStore.getCurrentUser(context).getAvatar(Users.AvatarSize.Default) == null) {
                            AppHelper.showDialogWithButtons(
                                context,
                                "باشه، چت رو بساز",
                                "برو به پروفایل",
                                null,
                                "با دقت بخون",
                                "حسابت عکس نداره😱\n\nکسی که پروفایلش عکس نداره نمیتونه سکه هدیه بگیره!\nنداشتن عکس باعث میشه افراد کمی پیام هاتو جواب بدن😐",
                                CallbackAdapter2(target, 8),NegativeDialogCallback(target, 6),
                                null,
                                R.drawable.dialog_info,
                                null)
                        } else openChat()
                        // Runs after either branch, so the popup closes even while the avatar
                        // dialog is still showing.
                        dismiss()
                    }
                }
            }
            else -> (target as SearchView).run {
                editText.setText("")
                hide()
            }
        }
    }

}
