/*
 * Handles two kinds of dialog clicks and turns a Play services Task result bundle into a
 * registration token string. The bundle is checked key by key: registration_id first, then
 * unregistered. Only when both are missing does the error key decide which IOException is thrown.
 * onClick branches on kind and needs a target that matches it.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import dialogaction.DialogAction
import dialog.LoadingDialog
import app.profile3.UserProfilePopup
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException

/**
 * Dialog and token-task callback; [kind] selects the dialog action.
 */
class TokenCallback(
    val target: Any,
    val kind: Int
) : DialogAction,
    Continuation<Bundle, String> {

    /**
     * Kind 1 clears the main activity's admin status with an empty string and false. Every other
     * kind opens ShopActivity from the popup's context.
     */
    override fun onClick(dialog: LoadingDialog) {
        when (kind) {
            1 -> {
                val activity = target as MainActivity
                activity.setUserAdminStatus("", false)
            }
            else -> {
                val popup: Dialog = target as UserProfilePopup
                popup.context.startActivity(Intent(popup.context, ShopActivity::class.java))
            }
        }
    }

    /**
     * Returns the String token or throws IOException on failure.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): String {
        // getResult rethrows the task's failure when it is an IOException. A successful task whose
        // bundle is null is reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")

        // registration_id wins and unregistered is only a fallback, so a bundle holding both
        // returns the registration_id value.
        var token = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
            if (token == null) {
                val error = bundle.getString("error")
                // Example: a bundle with error "RST" throws INSTANCE_ID_RESET, error "X" throws
                // IOException("X"), and a bundle with none of the three keys logs the whole bundle
                // and throws SERVICE_NOT_AVAILABLE.
                when {
                    "RST" == error -> throw IOException("INSTANCE_ID_RESET")
                    error != null -> throw IOException(error)
                    else -> {
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
            }
        }
        return token
    }
}
