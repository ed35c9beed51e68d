/*
 * Binds one admin report row. It looks up the row's views, picks either the message author or the
 * reporter as the displayed user, fills the message, status and private-chat tag, shows a progress
 * overlay while deleting, and loads an avatar. setClickListener attaches ActionClickListener, so
 * taps pass the holder's position to an action supplied by the caller.
 */
package app.report

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ViewUtils
import app.imageload.ImageLoader
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.AdminReportResponse
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R

class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindReport(report: AdminReportResponse.Report) {
        val btnBlock = requireChild<Button>(R.id.btnBlock)
        val imgAvatar = requireChild<ImageView>(R.id.imgAvatar)
        // These lookups are kept only for their check: binding fails if the layout lacks these
        // views.
        requireChild<LinearLayout>(R.id.linearLayout)
        requireChild<LinearLayout>(R.id.linearLayout14)
        requireChild<DotProgressBar>(R.id.progress)
        val progressLayout = requireChild<ConstraintLayout>(R.id.progressLayout)
        val txtMessage = requireChild<TextView>(R.id.txtMessage)
        val txtStatus = requireChild<TextView>(R.id.txtStatus)
        val txtTag = requireChild<TextView>(R.id.txtTag)

        val messageText = report.message?.message
        val user: AdminReportResponse.Report.Message.User
        // When there is a message, its text is shown only if it is a String (otherwise empty) and
        // the block button appears. Without one, the reporter's name and avatar are shown and the
        // block button is hidden.
        if (messageText != null)
        {
            txtMessage.text = if (messageText is String) messageText else ""
            user = report.message.user
            ViewUtils.show(btnBlock)
        } else {
            txtMessage.text = report.reporter.name
            user = report.reporter
            ViewUtils.hide(btnBlock)
        }
        txtStatus.text = "توسط: ${report.reporter.name}، ${report.regDate}"
        // The tag appears only when the chat type is private.
        txtTag.visibility = if (report.chat.type == "private")
            View.VISIBLE else View.GONE
        txtTag.text = "خصوصی"

        progressLayout.visibility = if (report.deleting) View.VISIBLE else View.GONE

        // A non-null picture loads the server string plus picture256 at 50dp. Otherwise, male gets
        // ic_male and any other gender gets ic_female.
        if (user.picture != null) {
            ImageLoader.loadAvatar(
                itemView.context.resources.getString(R.string.server) +
                user.picture256, imgAvatar, AppHelper.dpToPx(itemView.context, 50))
        } else
            if (user.gender == "male") {
                ImageLoader.loadAvatar(R.drawable.ic_male, imgAvatar,
                    AppHelper.dpToPx(itemView.context, 50)
                )
            } else {
                ImageLoader.loadAvatar(R.drawable.ic_female, imgAvatar,
                    AppHelper.dpToPx(itemView.context, 50)
                )
            }
    }

    // Looks up a required child of the row, failing the same way a view binding does.
    private fun <T : View> requireChild(@IdRes id: Int): T =
        ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )

    fun setClickListener(
        @IdRes viewId: Int,
        action: (position: Int) -> Unit
    ) {
        // If the view id is not found, no listener is set and no error is raised; the position is
        // read when the click happens, not here.
        itemView.findViewById<View>(viewId)?.setOnClickListener(ActionClickListener(action, this))
    }

}
