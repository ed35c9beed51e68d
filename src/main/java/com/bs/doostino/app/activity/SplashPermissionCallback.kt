/*
 * Handles the result of a permission request on the splash screen: after a grant, or once enough
 * denials have built up in retryCounter, it starts sign-in, provided no timer task is already set.
 */
package com.bs.doostino.app.activity

import androidx.activity.result.ActivityResultCallback

class SplashPermissionCallback(private val activity: SplashActivity) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        if (!result) {
            activity.retryCounter++
        }
        // After a grant sign-in starts right away. After a denial the counter rises first: a
        // counter at 1 goes to 2, which reaches the limit, so sign-in proceeds. If timerTask is
        // not null, sign-in is skipped.
        if (result || activity.retryCounter >= 2) {
            if (activity.timerTask == null) {
                activity.signInWithSocialToken()
            }
        }
    }
}
