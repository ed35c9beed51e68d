package app.profile3

import app.api.ApiClient
import dialog.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogaction.DialogAction

/**
 * As a dialog action, first must be the profile popup and second the bottom sheet.
 */
class SetVipListener(
    val first: Any,
    val second: Any
) : DialogAction {

    override fun onClick(loading: LoadingDialog) {
        val profile = first as UserProfilePopup
        val dialog = second as BottomSheetDialog
        // The package selected in subscriptionAdapter is the one granted.
        val packageId = profile.subscriptionAdapter!!.selectedPackage.get_id()

        ApiClient.getService(profile.context)
            .adminUserSetVIP(profile.profile!!.getId(), packageId)
            .enqueue(SubscriptionCallback(dialog, profile))
    }
}
