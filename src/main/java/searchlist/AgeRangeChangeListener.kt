package searchlist

import com.innovattic.rangeseekbar.RangeSeekBar
import filter.FilterViews

/** Shows the ages picked on the custom search's bar, which starts at age 13. */
class AgeRangeChangeListener(private val views: FilterViews) : RangeSeekBar.SeekBarChangeListener {
    override fun onStartedSeeking() = Unit

    override fun onStoppedSeeking() = Unit

    override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
        views.minValueText?.text = (13 + minThumbValue).toString()
        views.maxValueText?.text = (13 + maxThumbValue).toString()
    }
}
