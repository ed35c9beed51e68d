/*
 * Asks for confirmation before a document is removed from the profile popup. It is invoked with an
 * adapter position, reads that document's path from docAdapter and hands the path with tag 2 to a
 * TaggedListener as the positive action.
 */
package app.profile3

import app.tasks.TaggedListener
import com.bs.doostino.app.AppHelper
import com.std.ichat.app.R

class DeleteDocumentConfirm(private val fragment: UserProfilePopup) : (Int) -> Unit {

    override
    operator fun invoke(position: Int) {
        var path = fragment.docAdapter.items[position] as String
        AppHelper.showDialogWithButtons(
            fragment.context,
            "حذف",
            "انصراف",
            null,
            "با دقت بخون",
            "مستندات انتخاب حذف شود؟",
            TaggedListener(fragment, 2, path),
            null,
            null,
            R.drawable.dialog_warning,
            null
        )
    }
}
