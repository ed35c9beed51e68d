package listeners

import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.jaredrummler.materialspinner.MaterialSpinner

/**
 * A chosen ostan (province) refills the city spinner with that ostan's cities.
 */
class OstanSelectedListener(private val activity: ProfileEditActivity) :
    MaterialSpinner.OnItemSelectedListener<Any?> {
    override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: Any?) {
        // ostanItems is the spinner's own list, so it is refilled in place.
        val cities = activity.loadCitiesForOstan(item.toString())
        activity.ostanItems.clear()
        activity.ostanItems.addAll(cities)
        activity.binding.spinnerCity.setItems(activity.ostanItems)
    }
}
