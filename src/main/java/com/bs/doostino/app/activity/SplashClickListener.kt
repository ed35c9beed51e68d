/*
 * Handles clicks for two screens, chosen by kind. With kind 0 it closes a bottom sheet, and with
 * any other kind it asks the deleted-chats fragment whether to wipe its chats permanently.
 */
package com.bs.doostino.app.activity

import android.view.View
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

class SplashClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // With kind 0 the target must be a BottomSheetDialog, such as the support-answer sheet
            // whose OK button uses this listener. A target of any other type throws
            // ClassCastException.
            0 -> {
                val dlg = target as BottomSheetDialog
                dlg.dismiss()
            }
            else -> {
                // The confirm button is wired to SplashMultiListener with kind 1, which sends the
                // permanent-delete request, so nothing is deleted until the user confirms.
                val fragment = target as DeletedChatroomFragment
                AppHelper.showDialogWithButtons(fragment.requireContext(), "پاک کن", "فعلا نه", null, "پاک کردن دائمی چت های حذف شده", "چت ها بطور کامل حذف میشن و دیگه قابل بازیابی نیستند.\nپاک کنیم؟!", SplashMultiListener(fragment, 1), null, null, R.drawable.dialog_warning, null)
            }
        }
    }
}
