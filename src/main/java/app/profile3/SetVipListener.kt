package app.profile3

import app.api.ApiClient
import app.loading.LoadingDialog
import com.google.android.material.bottomsheet.b_2
import app.dialog.DialogAction
import app.events.Event
import app.events.EventSource

/**
 * As an event listener, it forwards each event to first and then second. As a dialog action, first
 * must be the profile popup and second the bottom sheet.
 */
class SetVipListener(
    val first: Any,
    val second: Any
) : DialogAction, EventSource.Listener {

    override fun onEvent(event: Event) {
        val firstUi = first as EventSource.Listener
        val secondUi = second as EventSource.Listener
        firstUi.onEvent(event)
        secondUi.onEvent(event)
    }

    override fun onAction(loading: LoadingDialog) {
        val profile = first as UserProfilePopup
        val dialog = second as b_2
        // The package selected in subsAdapter is the one granted.
        val packageId = profile.subsAdapter.selectedPackage.get_id()

        ApiClient.getService(profile.context)
            .adminUserSetVIP(profile.profile!!.getId(), packageId)
            .enqueue(SubscriptionCallback(dialog, profile))
    }
}
