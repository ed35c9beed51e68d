/*
 * Routes a click to one of five actions chosen by type, casting target to the class that branch
 * expects, so a mismatched pair throws ClassCastException. Type 0 goes back in the payment
 * activity, 1 opens notification settings from the main activity, 2 opens a zoomed avatar from a
 * profile popup, 3 hides a search view, and any other value toggles a password field's visibility.
 */
package adminpayment

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.profile3.UserProfilePopup
import com.bs.doostino.app.activity.ZoomImageActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.Users
import com.google.android.material.search.SearchView
import com.std.ichat.app.R
import textfield.PasswordToggle

/** Click listener whose `type` selects the branch. */
class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as AdminUserPaymentActivity).onBackPressed()

            2 -> {
                val act = target as UserProfilePopup
                act.apply {
                    // Nothing opens when the profile has no default-size avatar.
                    if (profile!!.getAvatar(Users.AvatarSize.Default) != null) {
                        val intent = Intent(context, ZoomImageActivity::class.java)
                        // The avatar value is appended to the server string resource to form the
                        // Image extra passed to ZoomImageActivity.
                        val server = context!!.resources.getString(R.string.server)
                        intent.putExtra(
                            "Image", server + profile!!.getAvatar(Users.AvatarSize.Default)
                        )
                        context!!.startActivity(intent)
                    }
                }
            }

            3 -> {
                val sv = target as SearchView
                // hide runs only while the view is shown or showing; a hidden or hiding view is
                // left alone.
                if (!sv.currentTransitionState.equals(SearchView.TransitionState.HIDDEN) && !sv.currentTransitionState.equals(SearchView.TransitionState.HIDING)) {
                    sv.hide()
                }
            }

            1 -> {
                val ctx = target as MainActivity
                try {
                    val intent = Intent()
                    val api = Build.VERSION.SDK_INT
                    // API 27 and later also get FLAG_ACTIVITY_NEW_TASK; API 26 uses the same
                    // action and package extra without it.
                    if (api > Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    } else if (api == Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
                    } else {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra("app_package", ctx.packageName)
                        intent.putExtra("app_uid", ctx.applicationInfo.uid)
                    }
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                }
            }

            else -> {
                val et = target as PasswordToggle
                et.run {
                    passwordField?.let {
                        // The cursor end is saved before swapping the transformation method and
                        // restored afterwards; a negative value means no selection and is not
                        // restored.
                        val pos = it.selectionEnd
                        if (it.transformationMethod is PasswordTransformationMethod) {
                            it.transformationMethod = null
                        } else {
                            it.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (pos >= 0) {
                            it.setSelection(pos)
                        }
                        refresh()
                    }
                }
            }
        }
    }
}
