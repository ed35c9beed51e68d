/*
 * Radio group listener that previews the story text color on a TextView. radioBlack gives black
 * and any other selection gives white, the same mapping StoryUploadListener uses.
 */
package app.profile.listeners

import android.widget.RadioGroup
import android.widget.TextView
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.std.ichat.app.R

class TextColorChangeListener(
    private val colorText: TextView,
    private val activity: ProfileActivity
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val textColor =
            if (group!!.checkedRadioButtonId == R.id.radioBlack) activity.getColor(R.color.black) else activity.getColor(
                R.color.white
            )
        colorText.setTextColor(textColor)
    }

}
