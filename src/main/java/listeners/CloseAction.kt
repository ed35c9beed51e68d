package listeners

import dialog.LoadingDialog
import dialogaction.DialogAction

/** A button that only closes its dialog. */
class CloseAction : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
    }
}
