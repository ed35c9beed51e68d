/*
 * Runs the splash screen's next step. When enabled is true, it opens MainActivity with a fade
 * transition and finishes the splash screen. Otherwise, if an id for a saved support message
 * exists, it requests the support conversation and passes the result to SupportMessageCallback.
 */
package com.bs.doostino.app.activity

import android.content.Intent
import android.provider.Settings
import app.api.ApiClient
import com.bs.doostino.app.activity.main.MainActivity
import com.std.ichat.app.R

class SplashNavigationRunnable(private val activity: SplashActivity, private val enabled: Boolean) : Runnable {

    override fun run() {
        if (enabled) {
            activity.intent.extras
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags = 268468224
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            activity.finish()
        } else {
            // A null or empty id means no support message is pending, so no request is made. The
            // request identifies the device by its ANDROID_ID.
            val messageId = com.bs.doostino.app.SessionStore.getString("lastSupportMessageId")
            if (messageId?.isNotEmpty() == true) {
                ApiClient.getService(activity).ServiceSupport(Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID), 1).enqueue(SupportMessageCallback(activity))
            }
        }
    }
}
