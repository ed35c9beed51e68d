/*
 * Dialog button handler that reads a credit amount from an EditText, shows a progress toast and
 * sends the amount to adminUserCredit. ProfileCreditCallback receives the reply together with the
 * activity and the amount.
 */
package app.profile.listeners

import android.content.DialogInterface
import android.widget.EditText
import app.api.ApiClient
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.profile.ProfileEditActivity

class CreditDialogClickListener(
    private val creditInput: EditText,
    private val activity: ProfileEditActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {

        // Empty input closes the dialog without showing the toast or sending anything.
        if (creditInput.text.toString().isEmpty()) return
        // Non-digits or values beyond Int range, such as "3000000000", also close the dialog
        // without sending a request.
        val credit = creditInput.text.toString().toIntOrNull() ?: return
        // The toast is kept in activity.avatarDialog, so code holding the activity can still reach
        // it after the request returns.
        activity.avatarDialog = AppHelper.showChatToast(
            activity,
            "\u0627\u0639\u062a\u0628\u0627\u0631 \u06a9\u0627\u0631\u0628\u0631",
            "\u062f\u0631 \u062d\u0627\u0644 \u0630\u062e\u06cc\u0631\u0647...", null, null, 0
        )
        // The credit goes to activity.user when it is set, otherwise to the session's current
        // user.
        ApiClient.getService(activity).adminUserCredit(
            (activity.user ?: SessionStore.currentUser(activity)).id, credit)
            .enqueue(ProfileCreditCallback(activity, credit))
    }
}
