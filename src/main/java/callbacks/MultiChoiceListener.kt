package callbacks

import com.afollestad.materialdialogs.MaterialDialog

/** Accepts every change of the checked items; the confirm button reads them. */
class MultiChoiceListener : MaterialDialog.ListCallbackMultiChoice {
    override fun onSelection(dialog: MaterialDialog, which: Array<Int>, text: Array<CharSequence>): Boolean = true
}
