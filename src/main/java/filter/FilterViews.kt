package filter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.innovattic.rangeseekbar.RangeSeekBar

/**
 * The views of the custom search sheet and the gender picked in it ([label]). The gender icons,
 * the age bar and the search button report here; [clickListener] runs the search.
 */
class FilterViews {
    var label: String = ""
    var iconLeft: ImageView? = null
    var iconRight: ImageView? = null
    var radioFirst: RadioButton? = null
    var radioSecond: RadioButton? = null
    var checkBox: CheckBox? = null
    var rangeSeekBar: RangeSeekBar? = null
    var minValueText: TextView? = null
    var maxValueText: TextView? = null
    var clickListener: View.OnClickListener? = null
}
