package app.main.dialog

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class CloseClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
