/*
 * Fills one notice row. It finds four child views, shows the done icon and the message, formats
 * the registration date, and shows the view count only when it is positive.
 */
package app.notifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import app.ui.holders2.SettingRowViewHolder
import com.bs.doostino.app.model.Notice
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R

object NoticeMessageBinder :
    (SettingRowViewHolder, Int, Notice) -> Unit {
    override fun invoke(
        holder: SettingRowViewHolder,
        position: Int,
        item: Notice
    ) {
        val root = holder.itemView
        // Each lookup throws NullPointerException naming the missing id, so a row layout without
        // these ids fails at bind time.
        val imgDone = requireChild<ImageView>(root, R.id.imgDone)
        val txtDate = requireChild<TextView>(root, R.id.txtDate)
        val txtMessage = requireChild<AppCompatTextView>(root, R.id.txtMessage)
        val txtViewCount = requireChild<TextView>(root, R.id.txtViewCount)

        imgDone.visibility = View.VISIBLE
        txtMessage.text = item.message.toString()
        txtMessage.visibility = View.VISIBLE
        txtDate.text = db.DateUtils.formatDate(txtDate.context, item.regDate)
        // A count of 0 or less hides the label. For example, views = 3 shows it and views = 0
        // hides it.
        txtViewCount.text = "بازدید: ${item.views}"
        txtViewCount.visibility = if (item.views > 0)
            View.VISIBLE else View.GONE
    }

    // Looks up a required child of the row, failing the same way a view binding does.
    private fun <T : View> requireChild(root: View, @IdRes id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
}
