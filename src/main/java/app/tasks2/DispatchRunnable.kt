/*
 * Shows a success dialog with the number of free coins taken from the gift response, meant to run
 * once that gift was granted.
 */
package app.tasks2

import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.GiftResponse
import com.std.ichat.app.R
import retrofit2.Response

/** The free-coin gift was granted: tells the user how many coins were added. */
class DispatchRunnable(private val activity: MainActivity, private val kind: Int, private val response: Response<GiftResponse?>) : Runnable {
    override fun run() {
        // A missing body or gift field shows 0 coins rather than failing.
        val gift = response.body()?.gift ?: 0
        AppHelper.showDialogWithIcon(
            activity,
            "متوجه شدم",
            activity.getString(R.string.free_coin),
            "$gift سکه هدیه به حسابت اضافه شد \uD83C\uDF81",
            null,
            R.drawable.dialog_success
        )
    }
}
