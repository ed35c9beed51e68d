/*
 * Builds and shows the subscription carousel dialog when the package request succeeds with at
 * least one regular package. The packages are sorted, padded with a blank entry at each end and
 * loaded into an ItemAdapter that uses CardInflater and PackageBinder. A snap helper centers the
 * cards, and the buy button hands the centered package to SubscribeBuyClickListener. Failures and
 * empty lists show nothing.
 */
package app.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.adapter.ItemAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.main.viewholder.CarouselLayoutManager
import com.bs.doostino.app.activity.main.viewholder.newSubscribeDialogViewHolder
import com.bs.doostino.app.model.PackageResponse
import com.std.ichat.app.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListCallback(
    val activity: MainActivity
) : Callback<PackageResponse> {
    override fun onResponse(
        call: Call<PackageResponse>,
        response: Response<PackageResponse>
    ) {
        // Each clause must hold in order: a successful call, a body, a non-null regular list and
        // at least one entry.
        if (SplashComponent.isSuccessful(call, "call", response, "response") && response.body() != null && response.body()!!.regular != null && response.body()!!.regular.size > 0) {

            val activity = activity
            // The flag is set before the dialog is shown, so it stays set even if showing fails.
            activity.packageSubscribed = true
            val packages = response.body()!!.regular
            val subscribeDialogView =
                activity.layoutInflater.inflate(R.layout.subscribe_card_dialog, null)


            val holderComponents = newSubscribeDialogViewHolder(subscribeDialogView)

            val subscribeDialog: MaterialDialog = AppHelper.createStyledDialog(
                activity, subscribeDialogView, null, null, null, null
            )

            if (subscribeDialog.getWindow() != null) {
                subscribeDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val adapter = ItemAdapter(
                factory = CardInflater,
                binder = PackageBinder,
                tapCallback = null,
                viewType = 12
            )

            holderComponents.recyclerView.setHasFixedSize(true)
            holderComponents.recyclerView.setLayoutManager(CarouselLayoutManager(activity))
            holderComponents.recyclerView.setAdapter(adapter)

            // The order comes from UserCountComparator. The padding below means three packages
            // become five items, with the real ones at indexes 1 to 3, so the first and last real
            // cards can reach the center.
            val packagesList = packages.sortedWith(UserCountComparator()).toMutableList()
            // Empty placeholder items at both ends of the list
            val emptyPackage2 = PackageResponse.Package(null, "", "", "", 0, 0, 0, false, false, false, "")
            val emptyPackage = PackageResponse.Package(null, "", "", "", 0, 0, 0, false, false, false, "")
            packagesList.add(0, emptyPackage2)
            packagesList.add(emptyPackage)

            adapter.clearItems()
            adapter.addItems(packagesList)

            val linearSnapHelper = CarouselSnapHelper()
            linearSnapHelper.attachToRecyclerView(holderComponents.recyclerView)

            // Starts at the first real package. The one-pixel smooth scroll then ends in an idle
            // scroll state, which lets the attached snap helper center a card.
            holderComponents.recyclerView.scrollToPosition(1)
            holderComponents.recyclerView.smoothScrollBy(1, 0)
            holderComponents.btnBuy.setOnClickListener(
                SubscribeBuyClickListener(holderComponents, activity, adapter, subscribeDialog)
            )

            subscribeDialog.setOnDismissListener(MainDismissListener(activity))
            // Any exception thrown by show is caught and dropped, so the dialog simply does not
            // appear.
            try {
                subscribeDialog.show()
            } catch (e: Exception) {
            }
        }
    }

    override fun onFailure(
        call: Call<PackageResponse>,
        t: Throwable
    ) {
    }
}
