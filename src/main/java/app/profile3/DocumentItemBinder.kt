/*
 * Binds one document row in the profile popup. It loads the image from the server into imgDoc. A
 * click on imgDoc is routed through ActionClickListener2 to a ZoomImageAction, and a long click
 * goes through ItemLongClickListener to DeleteDocumentConfirm. Both listeners get the holder
 * rather than the position passed in here.
 */
package app.profile3

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.chat.ui.ActionClickListener2
import app.imageload.ImageLoader
import app.recycler.ItemLongClickListener
import app.recycler.ItemViewHolder
import com.bs.doostino.app.AppHelper
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R

class DocumentItemBinder(private val fragment: UserProfilePopup) :
    (ItemViewHolder, Int, String) -> Unit {


    override fun invoke(holder: ItemViewHolder, position: Int, image:  String) {
        val itemView = holder.containerView
        // the item layout must contain both views
        val logo = ViewBindings.findChildViewById<View>(itemView, R.id.imgDoc) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.imgDoc)
            )
        ViewBindings.findChildViewById<View>(itemView, R.id.progressBar) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.progressBar)
            )

        // The relative path is appended to the server base string: base S and image docs/a.jpg
        // give S/docs/a.jpg. An image starting with a slash would produce a double slash.
        val url = logo.context.resources.getString(R.string.server) +
                "/" + image
        // The radius of 8 dp is converted to pixels for the device density.
        ImageLoader.loadAvatar(url, logo, AppHelper.dpToPx(logo.context, 8))

        itemView.findViewById<View>(R.id.imgDoc)?.setOnClickListener(
            ActionClickListener2(ZoomImageAction(fragment),
            2,
            holder
        ))

        itemView.findViewById<View>(R.id.imgDoc)?.setOnLongClickListener(
            ItemLongClickListener(
                DeleteDocumentConfirm(fragment),
                holder
            )
        )

    }
}
