package app.admin.story

import android.app.Activity
import android.provider.Settings
import android.view.View
import app.api.ApiClient
import com.zyyoona7.popup.EasyPopup
import app.ui.holders.ItemViewHolder
import app.profile3.PackageLoadCallback
import app.profile3.UserProfilePopup
import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.AppHelper
import com.std.ichat.app.R

/**
 * Click handler whose action is selected by [pair].
 *
 * @property el
 * @property pair
 * @property value
 */
class StoryClickHandler(el: Any, pair: Int, value: Any) : View.OnClickListener {
    val el = el
    val pair = pair
    val value = value

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    public override fun onClick(view: View?) {
        // pair selects the expected types. 1 expects an (Int) -> Unit and an ItemViewHolder, 0
        // a (View, Int) -> Unit and a StoryViewHolder, and any other value a UserProfilePopup and
        // a ProfileDialog. A mismatch throws ClassCastException.
        if (pair == 1) {
            (el as (Int) -> Unit).invoke((value as ItemViewHolder).bindingAdapterPosition)
        } else if (pair == 0) {
            val block = el as (View, Int) -> Unit
            val arg1 = value as StoryViewHolder
            // view must be non-null here.
            block.invoke(view!!, arg1.layoutPosition)
        } else {
            val popup = el as UserProfilePopup
            val dialog: EasyPopup = value as EasyPopup
            val user = popup.profile
            // Only a profile with isActive false or isRestrict true goes on to the payment
            // request. A null profile or null flags show the info dialog instead.
            if (user == null || user.isActive != false) {
                val current = popup.profile
                if (current == null || current.isRestrict != true) {
                    // The user is not blocked, so there is no penalty to pay
                    AppHelper.showDialogWithIcon(
                        popup.context,
                        "\u0628\u0633\u062a\u0646",
                        "\u067e\u0631\u062f\u0627\u062e\u062a \u062c\u0631\u06cc\u0645\u0647 \u0628\u0644\u0627\u06a9",
                        "\u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0628\u0644\u0627\u06a9 \u0646\u06cc\u0633\u062a \u0648 \u067e\u0631\u062f\u0627\u062e\u062a \u062c\u0631\u06cc\u0645\u0647 \u0628\u0644\u0627\u06a9 \u0641\u0639\u0644\u0627 \u0645\u0642\u062f\u0648\u0631 \u0646\u06cc\u0633\u062a",
                        null,
                        R.drawable.dialog_info
                    )
                    dialog.dismiss()
                    return
                }
            }
            val context = popup.hostContext
            // hostContext must be an Activity, or this cast throws.
            val activity = context as Activity
            ActivityHelper(activity)
            val t = popup.profile
            // A restricted profile requests the temporary unblock package, any other the permanent
            // one. The device ANDROID_ID is sent with the request.
            val duration = if (t != null && t.isRestrict == true) "temporary" else "permanent"
            ApiClient.getService(context).StorePackageBySubscribeType(
                duration,
                "unblock",
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ).enqueue(PackageLoadCallback(popup))
            // The dialog closes right after the request is queued, without waiting for the
            // response.
            dialog.dismiss()
        }
    }
}
