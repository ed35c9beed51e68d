/*
 * On confirm, builds a Play Store details link from the package id in payload and opens it from
 * MainActivity through UrlIntents.forUrl. A payload that is not a String throws
 * ClassCastException.
 */
package app.callbacks2

import com.bs.doostino.app.activity.main.MainActivity
import dialog.LoadingDialog
import dialogaction.DialogAction
import links.UrlIntents
import java.io.Serializable

class PlayStoreLinkCallback(val target: Any?, val payload: Serializable?) : DialogAction {

    override fun onClick(dialog: LoadingDialog?) {
        val activity = target as MainActivity
        val packageId = payload as String

        val uriString = "https://play.google.com/store/apps/details?id=$packageId"

        activity.startActivity(UrlIntents.forUrl(uriString))
    }

}
