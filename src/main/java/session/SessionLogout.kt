package session

import android.content.Context
import android.content.Intent
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashActivity

/** Ends the session after a failed token refresh: everything is cleared and the splash opens. */
object SessionLogout {
    @JvmStatic
    fun perform(context: Context) {
        SessionStore.putBoolean(context, "RegisterCompleted", false)
        SessionStore.saveToken(context, null)
        context.startActivity(
            Intent(context, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
