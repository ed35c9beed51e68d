package app.callbacks2

import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.MessageModel
import com.google.android.material.search.SearchView
import dialog.LoadingDialog
import dialogaction.DialogAction
import app.callbacks2.c2_2
import app.callbacks2.i0_2
import app.callbacks2.k0_2
import app.callbacks2.n_2
import app.callbacks2.r_2
import app.profile3.UserProfilePopup

class CameraSwitchCallback(val kind: Any?, val key: Int) : e1.b_2.c_2<Any?>, DialogAction, y1.s_2 {

    override fun a(view: View, insets: y1.b1_2): y1.b1_2 {
        // Returns the same insets object it received.
        SearchView.e(kind as SearchView, insets)
        return insets
    }

    override fun onClick(dialog: LoadingDialog?) {
        // key 3 expects a ProfileActivity. Any other key expects a UserProfilePopup.
        when (key) {
            3 -> {
                val activity = kind as ProfileActivity
                // Opens the system app-details settings screen for this package.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            else -> {
                val popup = kind as UserProfilePopup
                val context = popup.context
                val intent = Intent(context, CallActivity::class.java)
                // profile!! throws if the popup has no profile set.
                val id = popup.profile!!.id
                intent.putExtra("model", MessageModel("audio_call", "", id, null))
                popup.context.startActivity(intent)
            }
        }
    }

    override fun g(completer: e1.b_2.a_2<Any?>): Any {
        when (key) {
            0 -> {
                val control = kind as r_2
                // The update runs on control's executor, not on the calling thread. The completer
                // is passed on with it.
                control.c.execute(n_2(control, 0, completer))
                return "updateSessionConfigAsync"
            }
            1 -> {
                val camera = kind as k0_2
                // Copies the session's callbacks into a new list, so adding the two extra
                // callbacks leaves sessionConfig.c unchanged. If opening fails, both exception
                // types are logged and the completer is failed, so waiters get the error.
                try {
                    val sessionConfig = camera.a_5.a().b()
                    val callbacks = ArrayList<CameraDevice.StateCallback>(sessionConfig.c)
                    callbacks.add(camera.X.f)
                    callbacks.add(i0_2(camera, completer))
                    val cameraManager = camera.b
                    val cameraId = camera.j.a
                    val executor = camera.c
                    val callback = c2_2.a(callbacks)
                    cameraManager.a.a(cameraId, executor, callback)
                } catch (e: CameraAccessExceptionCompat) {
                    camera.v("Unable to open camera for configAndClose: " + e.message, e)
                    completer.d(e)
                } catch (e: SecurityException) {
                    camera.v("Unable to open camera for configAndClose: " + e.message, e)
                    completer.d(e)
                }
                // This label is returned whether or not the open succeeded.
                return "configAndCloseTask"
            }
            else -> {
                (kind as b0.k0_2).f = completer
                return "RequestCompleteFuture"
            }
        }
    }

}
