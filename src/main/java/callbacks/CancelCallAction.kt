package callbacks

import com.bs.doostino.app.activity.chat.CancelCallOnClickListener
import dialog.LoadingDialog
import dialogaction.DialogAction

/** Cancel of an upload dialog: the running call is cancelled and the dialog closes. */
class CancelCallAction(private val listener: CancelCallOnClickListener?) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.positiveButton?.let { listener?.onClick(it) }
        dialog?.dismiss()
    }
}
