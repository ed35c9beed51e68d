/*
 * Gates an audio call from the chat screen. While the activity's showPermissionDialog flag is
 * false it only requests call permissions. When the other user has calls turned off it shows a
 * toast instead. Otherwise it asks for confirmation in a dialog whose confirm action,
 * StartAudioCallListener, starts the call.
 */
package com.bs.doostino.app.activity.chat

import android.view.View
import com.bs.doostino.app.AppHelper
import com.std.ichat.app.R

class AudioCallClickListener(val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.showPermissionDialog) {
            activity.requestCallPermissions()
        } else if (!activity.chatUser.isCallAvailable()) {
            AppHelper.showToast(activity, "تماسهای دریافتی کاربر غیرفعال است!")
        } else {
            AppHelper.showDialogWithButtons(
                activity,
                "تماس",
                "فعلا نه",
                null,
                null,
                "الان تماس میگیری؟",
                StartAudioCallListener(this),
                null,
                null,
                R.drawable.dialog_info,
                null
            )
        }
    }
}
