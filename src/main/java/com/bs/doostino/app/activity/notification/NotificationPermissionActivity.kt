package com.bs.doostino.app.activity.notification

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bs.doostino.app.SessionStore
import com.std.ichat.app.R

/**
 * Says why notifications are wanted before the system asks. Continue returns RESULT_OK (the splash
 * then shows the system prompt); "later" remembers the choice so the splash signs in directly.
 */
class NotificationPermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_permission)
        findViewById<View>(R.id.btnAllow).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        findViewById<View>(R.id.txtLater).setOnClickListener {
            SessionStore.putBoolean(this, "notshownotification", true)
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
