/*
 * Dialog action that opens the system app-details settings screen, so a user who denied
 * permissions can grant them there.
 */
package com.bs.doostino.app.activity.chat

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dialog.LoadingDialog
import dialogaction.DialogAction

internal class OpenAppSettingsListener(private val listener: PermissionResultListener) :
    DialogAction {
    override fun onClick(dialog: LoadingDialog) {
        val myAppSettings = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        // The data URI uses the package scheme with this app's package name, which selects the app
        // whose settings are shown.
        myAppSettings.data = Uri.fromParts(
            "package",
            listener.activity.packageName, null
        )
        listener.activity.startActivity(myAppSettings)
    }

}
