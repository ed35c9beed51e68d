/*
 * Closes the filter popup and opens SearchListActivity with a custom search built from the
 * holder's gender value, age slider and location radio buttons. The seek bar and radio fields are
 * asserted non-null.
 */
package app.main.dialog

import android.content.Intent
import android.view.View
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.search.SearchListActivity

class SearchFilterClickListener(
    val popup: EasyPopup,
    val context: MainActivity,
    val filter: MainActivity.SearchFilterHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val popup = popup
        val context1 = context
        val c = filter

        popup.dismiss()

        val intent = Intent(context1, SearchListActivity::class.java)
        intent.putExtra("SearchType", "custom")
        intent.putExtra("Gender", c.searchTypeValue)
        // Thumb values are offsets from 13. For example, thumbs at 5 and 22 send MinAge 18 and
        // MaxAge 35.
        intent.putExtra("MinAge", c.ageRangeSeekBar!!.minThumbValue + 13)
        intent.putExtra("MaxAge", c.ageRangeSeekBar!!.maxThumbValue + 13)
        intent.putExtra("InCity", c.inMyCityRadio!!.isChecked)
        intent.putExtra("InProvince", c.inMyProvinceRadio!!.isChecked)
        context1.startActivity(intent)
    }
}
