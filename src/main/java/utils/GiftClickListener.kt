/*
 * On a click, stores a wait dialog in the main activity's loadingDialog field and requests the
 * daily gift. GiftClaimCallback receives the answer with the same activity.
 */
package utils

import android.view.View
import app.api.ApiClient
import app.main.dialog.GiftClaimCallback
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.std.ichat.app.R

/** The free-coin gift: shows a wait dialog and claims the timed gift; GiftClaimCallback answers. */
class GiftClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.loadingDialog = AppHelper.showChatToast(
            activity,
            activity.getString(R.string.free_coin),
            activity.getString(R.string.please_wait),
            null,
            null,
            R.drawable.gift
        )
        // enqueue runs the request in the background, so onClick returns while the wait dialog is
        // still showing.
        ApiClient.getService(activity).Gift("daily").enqueue(GiftClaimCallback(activity))
    }
}
