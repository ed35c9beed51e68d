package callbacks

import com.bs.doostino.app.activity.main.MainActivity
import dialog.LoadingDialog
import dialogaction.DialogAction

/** "Make the chat anyway" of the no-photo warning: closes it and searches a random chat. */
class RandomChatAction(val activity: MainActivity, val kind: Int) : DialogAction {
    override fun onClick(dialog: LoadingDialog?) {
        dialog?.dismiss()
        activity.searchRandomChat()
    }
}
