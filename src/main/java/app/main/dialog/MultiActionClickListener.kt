/*
 * One click listener serves three unrelated actions, chosen by actionType, with target and payload
 * cast to types that depend on it. Action 0 takes a MainActivity and a package name and shows an
 * install dialog that opens the Play Store through PlayStoreLinkCallback. Action 1 takes a
 * function and a package and calls the function with that package. Any other value takes an
 * EasyPopup and a UserProfilePopup, closes the popup and opens a coin-transfer bottom sheet.
 */
package app.main.dialog

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.callbacks2.PlayStoreLinkCallback
import com.zyyoona7.popup.EasyPopup
import app.profile3.CoinTransferClickListener
import app.profile3.UserProfilePopup
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.std.ichat.app.R

class MultiActionClickListener(
    val target: Any,
    val actionType: Int,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Pairing an actionType with target or payload objects of the wrong type fails with
        // ClassCastException at the casts below.
        when (actionType) {
            0 -> {
                val activity = target as MainActivity
                val packageName = payload as String

                AppHelper.showDialogWithButtons(
                    activity,
                    null,
                    "فعلا نه",
                    "نصب رایگان",
                    "دوستانه",
                    "اپلیکیشن دوستانه نسخه کامل تری از آیچت می\u200cباشد که امکان استفاده و دریافت سکه رایگان با دیدن تبلیغ را هم دارد، به دوستانه ملحق شوید و امکانات کاملتری را تجربه کنید.",
                    null,
                    null,
                    PlayStoreLinkCallback(activity, packageName),
                    R.drawable.dialog_info,
                    null
                )
            }

            1 -> {
                // The cast to a function type is unchecked because of erasure, so a function with
                // a different parameter type fails only when it is called.
                val navigate = target as (PackageResponse.Package) -> Unit
                val pack = payload as PackageResponse.Package
                navigate(pack)
            }

            else -> {
                val dialogHost = target as EasyPopup
                val popup = payload as UserProfilePopup

                dialogHost.dismiss()

                // A setting of 0 falls back to 30, and admins always get 1. For example, a
                // non-admin with the setting at 0 needs 30 coins, and an admin needs 1 whatever
                // the setting is.
                var minCoin = myApplication.getSettingInt("min_coin_transfer_count")
                if (minCoin == 0) minCoin = 30

                val session = SessionStore.getUser(popup.context)
                if (session.isAdmin) minCoin = 1

                val dialog = BottomSheetDialog(popup.context)
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded.
                dialog.behavior.state = 3
                dialog.setContentView(R.layout.view_bottomsheet_dialog_gift)

                val btnOk = dialog.findViewById<Button>(R.id.btnOk)
                val editCount = dialog.findViewById<EditText>(R.id.editCount)
                val txtHint2 = dialog.findViewById<TextView>(R.id.txtHint2)!!

                // The hint is built from the final minCoin, so it shows the same limit that
                // CoinTransferClickListener enforces.
                txtHint2.text = "توجه: حداقل تعداد مجاز برای انتقال $minCoin سکه است."

                val background = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
                // Makes the sheet container transparent, so only the content layout's own
                // background is drawn.
                background.setBackgroundResource(android.R.color.transparent)

                btnOk!!.setOnClickListener(CoinTransferClickListener(popup, editCount, minCoin, dialog))

                dialog.show()
            }
        }
    }
}
