/*
 * Handles the package list reply. The loading view is hidden first, and a missing body only
 * reveals the content. Otherwise packages are sorted by price, split into regular and remove_ads
 * groups held on the activity, and bound to two lists. The remove_ads group feeds a snapping
 * carousel whose buy button reads the centered card, and the rest feed a vertical ShoppingAdapter.
 * A failed call only swaps the loading view for the content.
 */
package shop.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Handler
import android.view.View
import com.bs.doostino.app.activity.main.viewholder.CarouselLayoutManager
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import com.bs.doostino.app.model.PackageResponse
import app.callbacks2.AdminActionCallback
import app.main.dialog.CarouselSnapHelper
import scroll.ScrollToPositionRunnable
import app.adapter.ItemAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A callback function that is called when the request to get the available packages is completed.
 * It updates the UI of the shopping activity with the available packages.
 * It initializes the recycler views of the shopping activity, and sets the adapters for them.
 */
class ShopPackagesCallback(private val activity: ShopActivity) :
    Callback<PackageResponse> {
    /**
     * Called when the packages response arrives.
     */
    override fun onResponse(
        call: Call<PackageResponse>,
        response: Response<PackageResponse>,
    ) {
        activity.binding.loadingView.visibility = View.GONE
        // A null body shows the content without packages, before any list is touched.
        val body = response.body()
        if (body == null) {
            activity.binding.contentLayout.visibility = View.VISIBLE
            return
        }
        val regular = body.regular
        // Reversed arguments make prices descend, so 300, 100, 200 sort to 300, 200, 100.
        val priceDescComparator = Comparator<PackageResponse.Package>{ a, b ->
            b.price.compareTo(a.price)
        }
        val items = regular.sortedWith(priceDescComparator)
        // The sorted packages are inserted at index 0, so any already in regularPackages stay
        // after them.
        activity.regularPackages.addAll(0, items)
        // Removal goes through the iterator, so the list can shrink inside the loop without a
        // ConcurrentModificationException.
        var iterator = activity.regularPackages.iterator()
        activity.extraPackages.clear()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Each remove_ads package moves from regularPackages into extraPackages, which was
            // emptied just before the loop.
            if (item.subscribeType == "remove_ads") {
                activity.extraPackages.add(item)
                iterator.remove()
            }
        }
        if (activity.extraPackages.isNotEmpty()) {
            activity.binding.vipLayout.visibility = View.VISIBLE
            val extraAdapter = ItemAdapter(SubscribeCardFactory, SubscribeCardBinder, null, 12)
            val vipList = activity.binding.vipList
            vipList.setHasFixedSize(true)
            vipList.layoutManager = CarouselLayoutManager(activity)
            vipList.adapter = extraAdapter
            val list1: MutableList<PackageResponse.Package> =
                activity.extraPackages.sortedWith(CountComparator()).toMutableList()
            // One empty package is added at each end, so the real cards sit at indices 1 to n. The
            // center click listener indexes this same list: first and last fully visible positions
            // of 1 and 3 give index 2.
            list1.add(0, PackageResponse.Package(null, "", "", "", 0, 0, 0, false, false, false, ""))
            list1.add(PackageResponse.Package(null, "", "", "", 0, 0, 0, false, false, false, ""))
            extraAdapter.clearItems()
            extraAdapter.setItems(list1)
            CarouselSnapHelper().attachToRecyclerView(vipList)
            activity.binding.vipBuyButton.setOnClickListener(
                CarouselCenterClickListener(
                    vipList,
                    activity,
                    list1
                )
            )
            // The scroll is deferred by 100 ms on the list's own queue; position 3 counts the
            // leading empty card.
            activity.binding.vipList.postDelayed(
                ScrollToPositionRunnable(
                    vipList,
                    3
                ), 100
            )
        }
        activity.binding.contentLayout.visibility = View.VISIBLE
        // Handler() binds to the calling thread's looper and runs the fade-in one second after the
        // content is shown.
        Handler().postDelayed({ activity.fadeInUiAnimation() }, 1000)
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        activity.binding.packageList.layoutManager = manager
        val adapter = ShoppingAdapter()
        adapter.context = activity
        // The adapter gets the activity's own regularPackages list, which no longer holds the
        // remove_ads entries.
        adapter.packages = activity.regularPackages
        adapter.inflater = activity.layoutInflater
        activity.adapter = adapter
        activity.binding.packageList.adapter = adapter
        activity.adapter!!.listener = AdminActionCallback(activity, 5)
    }

    /**
     * This callback function is called when an error occurs during the request.
     */
    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        // No list or adapter is set up here, so the content appears without packages.
        activity.binding.loadingView.visibility = View.GONE
        activity.binding.contentLayout.visibility = View.VISIBLE
    }
}
