package shop.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.PackageResponse

/**
 * A click listener that handles the click event on the center item of the carousel.
 * It calculates the center item from the first and last completely visible items in the list
 * and passes the corresponding package to the `purchasePackage` function of the
 * [activity] passed in the constructor.
 *
 * @param list The [RecyclerView] object that contains the carousel items.
 * @param activity The [ShopActivity] object that receives the selected package.
 * @param items The list of [PackageResponse.Package] items that are displayed in the carousel.
 */
class CarouselCenterClickListener(
    private val list: RecyclerView,
    private val activity: ShopActivity,
    private val items: List<PackageResponse.Package>,
) : View.OnClickListener {
    /**
     * Passes the center package of the carousel to the activity.
     */
    override fun onClick(v: View?) {
        // This cast throws ClassCastException unless the list uses a LinearLayoutManager or a
        // subclass of it.
        val layoutManager = list.layoutManager as LinearLayoutManager
        val firstPosVisible =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosVisible =
            layoutManager.findLastCompletelyVisibleItemPosition()
        // Adapter positions index items directly, so items must be the exact list the adapter
        // shows, padding entries included.
        val centerPosition = firstPosVisible + lastPosVisible
        // Dividing by 2f keeps the half, so NumberRounder decides odd sums. For example, first 2
        // and last 4 give 6 / 2f = 3.
        activity.purchasePackage(items[Math.round(centerPosition / 2f)])
    }
}
