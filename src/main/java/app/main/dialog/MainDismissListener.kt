/*
 * On dismissal, closes the dialog and, only for admin users, stores true under
 * tapraget_once_opened in SessionStore.
 */
package app.main.dialog

import android.content.DialogInterface
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity

class MainDismissListener(val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
        if (activity.isAdmin)
            SessionStore.setBoolean(activity, "tapraget_once_opened", true)
    }
}
