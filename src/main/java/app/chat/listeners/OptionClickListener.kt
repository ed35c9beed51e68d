/*
 * Dispatches a click by kind among four unrelated actions, casting target and payload per branch.
 * The actions are: opening a message author's profile, choosing the male search filter, buying the
 * selected subscription package, or closing a tooltip balloon.
 */
package app.chat.listeners

import android.app.Activity
import android.util.TypedValue
import android.view.View
import com.bs.doostino.app.ActivityHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.skydoves.balloon.Balloon
import com.std.ichat.app.R
import app.profile3.UserProfilePopup

class OptionClickListener(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val history = payload as ChatHistory
                (target as IncomingTextMessageViewHolder.MessageActions?)?.listener?.openUserProfile(history.user)
            }

            1 -> {
                val holder = payload as MainActivity.SearchFilterHolder
                val colorValue = TypedValue()
                (target as MainActivity).theme.resolveAttribute(R.attr.colorSecondary, colorValue, true)
                // The male image gets the VIP border and the female image the normal one.
                // searchTypeValue records "male" on the holder.
                holder.femaleImage?.setBackgroundResource(R.drawable.border_circle_normal)
                holder.maleImage?.setBackgroundResource(R.drawable.border_circle_vip)
                holder.searchTypeValue = "male"
            }

            2 -> {
                val subscribeDialog = payload as BottomSheetDialog
                val escalatePopup = target as UserProfilePopup
                val context = escalatePopup.context as Activity
                val decorator = ActivityHelper(context)
                // Both reads use !!, so a popup without a subscription adapter throws
                // NullPointerException here. The same package is stored in SessionStore and passed
                // to purchase.
                SessionStore.selectedPackage = escalatePopup.subscriptionAdapter!!.selectedPackage
                val pkg = escalatePopup.subscriptionAdapter!!.selectedPackage
                // The user id is set on the helper before purchase is called. A null profile
                // leaves it null.
                decorator.userId = escalatePopup.profile?.id
                decorator.purchase(pkg)
                subscribeDialog.dismiss()
            }

            else -> {
                requireNotNull(target)
                val balloon = payload as Balloon
                // The dismiss happens only while the balloon is showing, so a click while it is
                // hidden does nothing.
                if (balloon.isShowing) {
                    balloon.dismiss()
                }
            }
        }
    }
}
