package app.callbacks2

import android.database.Cursor
import androidx.camera.core.impl.DeferrableSurface
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import dialog.LoadingDialog
import dialogaction.DialogAction
import app.callbacks2.m2_2
import app.callbacks2.z1_2

class SplashFinishCallback(val kind: Any?, val key: Int) : z1_2.a_2, e1.b_2.c_2<Any?>, DialogAction,
    v9.s_2.a_2<Any?, Any?> {

    override fun a() {
        val session = kind as m2_2
        synchronized(session.a) {
            // The state check and the p() call both happen under session.a, so the state cannot
            // change between them. Sessions that are not OPENED are left as they are.
            if (session.i == m2_2.b_2.OPENED) {
                session.p(session.f)
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val store = kind as v9.s_2
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val code = cursor.getInt(0)
            val name = cursor.getString(1)
            // Every row is recorded with MESSAGE_TOO_OLD, using the code from column 0 and the
            // name from column 1.
            store.c(code, r9.c_2.a_2.MESSAGE_TOO_OLD, name)
        }
        return null
    }

    override fun onClick(dialog: LoadingDialog?) {
        // key 2 expects a SplashActivity. Any other key finishes a ProfileEditActivity.
        when (key) {
            2 -> {
                val activity = kind as SplashActivity
                SplashActivity.DialogCallback.ConfirmAction(activity).invoke()
            }
            else -> {
                val activity = kind as ProfileEditActivity
                activity.finish()
            }
        }
    }

    override fun g(completer: e1.b_2.a_2<Any?>): Any {
        val surface = kind as DeferrableSurface
        // The completer is set under surface.a, the same lock the surface holds for its own state.
        synchronized(surface.a) {
            surface.f = completer
        }
        return "DeferrableSurface-close($surface)"
    }

}
