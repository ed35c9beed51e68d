/*
 * Handles the button of a loading dialog on the splash screen: when enabled is false it calls
 * fetchAppSettings again, and when it is true it finishes the activity.
 */
package com.bs.doostino.app.activity

import dialog.LoadingDialog
import dialogaction.DialogAction

class SplashDialogCallback(private val activity: SplashActivity, private val enabled: Boolean) : DialogAction {

    override fun onClick(dialog: LoadingDialog) {
        when (enabled) {
            false -> activity.fetchAppSettings()
            else -> activity.finish()
        }
    }
}
