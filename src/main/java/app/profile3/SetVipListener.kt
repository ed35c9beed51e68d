package app.profile3

import app.api.ApiClient
import dialog.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogaction.DialogAction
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

    override fun onClick(loading: LoadingDialog) {
        val profile = first as UserProfilePopup
        val dialog = second as BottomSheetDialog
        // The package selected in subsAdapter is the one granted.
        val packageId = profile.subsAdapter.selectedPackage.get_id()

        ApiClient.getService(profile.context)
            .adminUserSetVIP(profile.profile!!.getId(), packageId)
            .enqueue(SubscriptionCallback(dialog, profile))
    }
}
