package app.callbacks2

import com.bs.doostino.app.activity.main.MainActivity
import dialog.LoadingDialog
import dialogaction.DialogAction
import links.UrlIntents
import app.callbacks2.g1_2
import app.callbacks2.v0_2
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

class PlayStoreLinkCallback(val target: Any?, val payload: Serializable?) : e1.b_2.c_2<Any?>, DialogAction {

    override fun onClick(dialog: LoadingDialog?) {
        val activity = target as MainActivity
        val packageId = payload as String

        // payload must be the package id String. It is placed into the query without encoding.
        val uriString = "https://play.google.com/store/apps/details?id=$packageId"

        activity.startActivity(UrlIntents.forUrl(uriString))
    }

    override fun g(completer: e1.b_2.a_2<Any?>): Any {
        val pipeline = target as v0_2.g_2
        val reference = payload as AtomicReference<*>
        // The work runs on the b0.t_2.g() executor. g1_2 receives the completer, not this method.
        b0.t_2.g().execute(g1_2(0, pipeline, reference, completer))
        return "OnScreenFlashStart"
    }

}
