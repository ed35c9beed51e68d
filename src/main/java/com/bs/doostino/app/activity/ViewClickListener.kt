/*
 * Dispatches clicks by kind to one of four targets, casting target to the type each branch
 * expects. The branches are manual liveness capture, confirmed clearing of visit history, ending a
 * call, and clearing and refocusing a search view.
 */
package com.bs.doostino.app.activity

import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.call.CallActivity
import com.std.ichat.app.R
import java.io.File
import com.google.android.material.search.SearchView
import app.api.ApiClient
import app.visitor.VisitClearCallback
import app.visitor.VisitorListFragment

class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Uses the same cache naming as automatic captures: current milliseconds plus .jpg.
            0 -> (target as LivenessActivity).run { takePhoto(File(cacheDir, System.currentTimeMillis().toString() + ".jpg"), LivenessActivity.ManualCaptureAction(this)) }
            1 -> (target as VisitorListFragment).run {
                // The delete request is sent only when the positive button's action runs, and its
                // result goes to VisitClearCallback.
                AppHelper.showDialogWithButtons(
                    requireContext(), "پاک کن", "فعلا نه", null, "پاک کردن تاریخچه بازدید",
                    "گزارشات بازدیدهات کامل پاک میشه.\nپاک کنیم؟!",
                    { ApiClient.getService(requireContext()).DeleteProfileVisit().enqueue(VisitClearCallback(this)) }, null, null, R.drawable.dialog_warning, null
                )
            }
            // The activity finishes even when webRtcClient is null.
            2 -> (target as CallActivity).run { webRtcClient?.onCallEnded(); finish() }
            else -> (target as SearchView).run { editText.text?.clear(); requestFocusAndShowKeyboard() }
        }
    }
}
