package app.profile3

import android.content.Intent
import android.view.View
import com.bs.doostino.app.activity.ZoomImageActivity
import com.std.ichat.app.R

class GalleryItemClickListener(
    val holder: GalleryAdapter.GalleryViewHolder,
    val adapter: GalleryAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A visible blur label marks a locked image, so a click on it opens nothing.
        if (holder.blurText.visibility != View.VISIBLE) {
            val context = adapter.context
            val intent = Intent(context, ZoomImageActivity::class.java)
            // The zoom screen receives the server string joined to the picture path with "/", as
            // the adapter loads it, under the "Image" extra.
            intent.putExtra(
                "Image",
                context.resources.getString(R.string.server) + "/" + adapter.galleries[position].picture
            )
            context.startActivity(intent)
        }
    }
}
