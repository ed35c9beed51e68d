/*
 * On a long press, either offers to turn off admin mode for the current user or asks for the admin
 * password to turn it on, depending on activity.isAdmin. The admin path shows a yes/no dialog
 * whose answer goes to TokenCallback. The other path builds an AlertDialog around a password
 * field, and its accept button hands the text to PasswordConfirmListener.
 */
package app.main.dialog

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.callbacks2.TokenCallback
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.std.ichat.app.R

class AdminToggleLongClickListener(
    val activity: MainActivity
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val activity = activity

        if (activity.isAdmin) {
            AppHelper.showSimpleDialog(
                activity,
                activity.getString(R.string.yes),
                activity.getString(R.string.now_no),
                "غیرفعال کردن ادمین",
                "از غیرفعال شدن ادمین برای کاربر جاری مطمئن هستید؟",
                TokenCallback(activity, 1),
                R.drawable.dialog_info
            )
        } else {
            // The view is inflated with a null root because AlertDialog.Builder.setView attaches
            // it later.
            val dialogView = activity.layoutInflater.inflate(
                R.layout.view_input_admin_password, null
            )

            val dialog = AlertDialog.Builder(activity).apply {
                setTitle("رمز ادمین")
                setView(dialogView)

                val editPassword =
                    dialogView.findViewById<EditText>(R.id.editPassword)

                setPositiveButton(
                    activity.getText(R.string.accept),
                    PasswordConfirmListener(editPassword, activity)
                )
                setNegativeButton(
                    activity.getText(R.string.close),
                    CloseClickListener()
                )
            }

            dialog.show()
        }

        // Returning false reports the long press as not consumed, so the view may still treat the
        // release as a normal click.
        return false
    }
}
