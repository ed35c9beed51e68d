package app.callbacks2

import app.api.ApiClient
import app.notifications.NotificationFragment
import app.notifications.NotifCallback
import dialog.LoadingDialog
import dialogaction.DialogAction

/**
 * "Clear" of the clear-notifications dialog: deletes all of the user's notifications
 * (DELETE profile/notifs); NotifCallback empties the list.
 */
class SwitchAction(private val fragment: NotificationFragment, private val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        ApiClient.getService(fragment.requireContext()).DeleteProfileNotifs()
            .enqueue(NotifCallback(fragment))
    }
}
