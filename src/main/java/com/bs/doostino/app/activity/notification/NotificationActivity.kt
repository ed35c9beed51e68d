package com.bs.doostino.app.activity.notification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.notifications.NoticeFragment
import com.std.ichat.app.R

/**
 * The app's notices (bell of the main screen): a title bar with a back arrow over the notice
 * list, which marks the newest notice as seen.
 */
class NotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        findViewById<android.view.View>(R.id.imgBack).setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, NoticeFragment())
                .commit()
        }
    }
}
