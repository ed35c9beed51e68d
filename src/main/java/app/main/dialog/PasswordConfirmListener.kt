/*
 * Turns admin mode on with the typed password when the dialog's accept button is pressed. Empty
 * input is ignored, and the AlertDialog button closes the dialog either way.
 */
package app.main.dialog

import android.content.DialogInterface
import android.widget.EditText
import com.bs.doostino.app.activity.main.MainActivity

class PasswordConfirmListener(
    val input: EditText,
    val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(`di`: DialogInterface, which: Int) {
        val activity = activity
        val input = input

        if (input.text.toString().isNotEmpty()) {
            activity.setUserAdminStatus(input.text.toString(), true)
        }
    }
}
