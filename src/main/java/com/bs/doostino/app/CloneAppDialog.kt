package com.bs.doostino.app

import android.app.Activity
import android.os.Process
import com.std.ichat.app.R

/**
 * The clone-app gate of the splash: an app run by a cloner (parallel space, dual apps, a second
 * user) is told so and stays blocked; otherwise it is allowed at once without a dialog.
 */
class CloneAppDialog(private val activity: Activity) {
    var onBlocked: () -> Unit = {}
    var onAllowed: () -> Unit = {}

    fun show() {
        if (!isCloned()) {
            onAllowed()
            return
        }
        AppHelper.showDialogWithIcon(
            activity,
            activity.getString(R.string.ok),
            activity.getString(R.string.pay_attention),
            "این برنامه در نسخه‌ی کپی‌شده (کلون) اجرا نمی‌شود. لطفا نسخه‌ی اصلی برنامه را نصب و اجرا کنید.",
            { onBlocked() },
            R.drawable.dialog_warning
        )
    }

    private fun isCloned(): Boolean {
        // A cloner runs the app under another Android user or inside its own data folder.
        if (Process.myUid() / 100000 != 0) return true
        val dataDir = activity.applicationInfo.dataDir ?: return false
        val pkg = activity.packageName
        return dataDir.contains("/virtual/") || dataDir.contains("/999/") || !dataDir.contains(pkg)
    }
}
