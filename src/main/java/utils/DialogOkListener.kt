package utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A button of a bottom sheet: runs [action], then closes the sheet. */
class DialogOkListener(val action: View.OnClickListener, val sheet: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        action.onClick(v)
        sheet.dismiss()
    }
}
