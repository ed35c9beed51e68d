package app.ui.actions

import android.view.View
import app.profile3.SetVipListener
import app.profile3.UserProfilePopup
import app.report.ReportViewHolder
import com.bs.doostino.app.AppHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

/**
 * Dispatches on TYPE, and target and payload are cast to types fixed by it. A pairing that does
 * not match TYPE throws ClassCastException on click.
 */
class ActionClickListener(
  val target: Any,
  val TYPE: Int,
  val payload: Any
): View.OnClickListener {
  companion object {
    private val DEFAULT_TYPE = 0
  }

  override fun onClick(v: View?) {
    when (TYPE) {
        // Types 0 and 1 both pass the holder's adapter position to the target lambda and differ only in
        // the holder type.
        DEFAULT_TYPE -> (target as ((Int) -> Unit))(((payload as (LikeListItemHolder))).bindingAdapterPosition)
        1 -> (target as ((Int) -> Unit))(((payload as (ReportViewHolder))).bindingAdapterPosition)
        else -> {
          // Any TYPE other than 0 or 1 lands here.
          val popup = target as UserProfilePopup
          val dlg = payload as BottomSheetDialog
          // Asks for confirmation before granting VIP to the user
          AppHelper.showDialogWithButtons(
            popup.context,
            "فعال شود",
            "انصراف",
            null,
            "فعال شدن vip برای کاربر",
            "از فعال\u200cسازی اشتراک ویژه برای کاربر مطمئن هستید؟",
            SetVipListener(popup, dlg),
            null,
            null,
            R.drawable.dialog_error,
            null
    )
        }
    }
  }
}
