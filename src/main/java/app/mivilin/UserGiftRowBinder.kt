/*
 * Fills a gift row's three text views from a UserGiftResponse.Result and ignores the index
 * argument. It looks up a LinearLayout and then three TextViews in a fixed order. If any lookup
 * fails, it throws NullPointerException naming the resource of the first view not found.
 */
package app.mivilin

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bs.doostino.app.model.UserGiftResponse
import android.view.View
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R
import viewholder.UserGiftViewHolder

object UserGiftRowBinder : Function3<UserGiftViewHolder, Int, UserGiftResponse.Result, Unit> {
    override fun invoke(holder: UserGiftViewHolder, index: Int, item: UserGiftResponse.Result) {
        val rootView = holder.itemView

        // Look up each row view; the first missing one is reported by its resource name
        var missingId = R.id.linearLayout
        // The root is cast to ConstraintLayout only after the LinearLayout is found, so a root of
        // another type throws ClassCastException here.
        if (ViewBindings.findChildViewById<View>(rootView, R.id.linearLayout) as LinearLayout? != null) {
            rootView as ConstraintLayout
            // missingId is set before each lookup, so on failure it holds exactly the ID that was
            // not found.
            missingId = R.id.txtCount
            val txtCount = ViewBindings.findChildViewById<View>(rootView, R.id.txtCount) as TextView?
            if (txtCount != null) {
                missingId = R.id.txtMessage
                val txtMessage = ViewBindings.findChildViewById<View>(rootView, R.id.txtMessage) as TextView?
                if (txtMessage != null) {
                    missingId = R.id.txtStatus
                    val txtStatus = ViewBindings.findChildViewById<View>(rootView, R.id.txtStatus) as TextView?
                    if (txtStatus != null) {
                        // Text is assigned only after all three views exist, so a partly matching
                        // layout leaves every field unchanged. prize goes through toString.
                        txtCount.text = item.prize.toString()
                        txtMessage.text = item.description
                        txtStatus.text = item.regDate
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing txtMessage leaves
        // missingId as R.id.txtMessage, and that resource name ends the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
