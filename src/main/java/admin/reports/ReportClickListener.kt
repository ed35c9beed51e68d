/*
 * One View.OnClickListener serves several screens by switching on an integer kind and casting an
 * untyped target to match. Kind 0 asks for confirmation before deleting all reports, kind 1
 * forwards the click to a filter view's listener, kind 2 ends a call, kind 3 shows a VIP dialog,
 * and any other kind fires a bubble showcase click. The cast happens only when the view is
 * clicked, so a target that does not match its kind throws ClassCastException then rather than at
 * construction.
 */
package admin.reports

import android.view.View
import app.profile3.UserProfilePopup
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.call.CallActivity
import com.elconfidencial.bubbleshowcase.BubbleMessageView
import com.std.ichat.app.R
import filter.FilterViews

class ReportClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                target as AdminReportFragment
                // Only the first action is wired, to deleteAllReports, and the dialog uses the
                // warning drawable; the other action slots are null.
                AppHelper.showDialogWithButtons(
                        target.requireContext(),
                        "\u067e\u0627\u06a9 \u06a9\u0646",
                        "\u0641\u0639\u0644\u0627 \u0646\u0647",
                        null,
                        "\u067e\u0627\u06a9 \u06a9\u0631\u062f\u0646 \u0647\u0645\u0647 \u06af\u0632\u0627\u0631\u0634\u0627\u062a \u062a\u062e\u0644\u0641",
                        "\u06af\u0632\u0627\u0631\u0634\u0627\u062a \u062a\u062e\u0644\u0641 \u06a9\u0627\u0645\u0644 \u067e\u0627\u06a9 \u0645\u06cc\u0634\u0647.\n\u067e\u0627\u06a9 \u06a9\u0646\u06cc\u0645\u061f!",
                        { target.deleteAllReports() },
                        null,
                        null,
                        R.drawable.dialog_warning,
                        null
                )
            }

            1 -> {
                target as FilterViews
                // Nothing happens when the filter view has no listener set.
                target.clickListener?.onClick(v)
            }

            2 -> {
                target as CallActivity
                target.endCall("cancel_call")
            }

            3 -> {
                target as UserProfilePopup
                target.showVipDialog()
            }

            else -> {
                // Any kind outside 0 to 3 lands here; for example, kind 7 is treated as a bubble
                // builder.
                target as BubbleMessageView.Builder
                target.mListener?.onBubbleClick()
            }
        }
    }
}
