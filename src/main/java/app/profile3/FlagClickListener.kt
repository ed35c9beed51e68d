/*
 * Stores the flag picked in a radio group on the shown profile, redraws the profile with
 * bindProfile, then sends the flag through adminUserFlag.
 */
package app.profile3

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog

class FlagClickListener(
    val group: RadioGroup?,
    val profile: UserProfilePopup,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val selectedId = group?.checkedRadioButtonId
        // If nothing is checked, the id is -1, findViewById returns null and the click ends with
        // no change.
        val selectedButton = group?.findViewById<RadioButton>(selectedId!!) ?: return

        profile.profile?.flag = selectedButton?.tag.toString().toInt()
        profile.bindProfile()

        val flag = profile.profile?.flag!!
        ApiClient.getService(profile.context)
            .adminUserFlag(profile.profile!!.getId(), flag)
            .enqueue(ReportListFragment(dialog, profile))
    }
}
