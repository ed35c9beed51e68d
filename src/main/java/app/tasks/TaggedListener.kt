/*
 * Dialog button action that uses kind to either open the shop screen from a fragment or send a
 * delete request for a document shown in a profile popup. The dialog argument is never read.
 * target and extra must have the types that the chosen branch casts them to.
 */
package app.tasks

import dialogaction.DialogAction
import android.content.Context
import android.content.Intent
import app.chat.ui.BaseFragment
import app.profile3.DocRemoveCallback
import app.profile3.UserProfilePopup
import app.api.ApiClient
import com.bs.doostino.app.activity.shop.ShopActivity
import dialog.LoadingDialog

// Unified listener for multiple listener requirements
class TaggedListener(private val target: Any, private val kind: Int, private val extra: Any) :
    DialogAction {

    override fun onClick(dialog: LoadingDialog?) {
        when (kind) {
            1 -> {
                (target as BaseFragment).startActivity(Intent(extra as Context, ShopActivity::class.java))
            }
            else -> {
                // Every kind other than 1 comes here. extra must be the String given to docDelete,
                // and the same String goes to DocRemoveCallback together with the popup.
                val doc = target as UserProfilePopup
                val pointer = extra as String
                ApiClient.getService(doc.context)
                    .docDelete(pointer)
                    .enqueue(DocRemoveCallback(doc, pointer))
            }
        }
    }
}
