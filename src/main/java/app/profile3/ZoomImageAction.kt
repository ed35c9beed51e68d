package app.profile3

import android.content.Intent
import com.bs.doostino.app.activity.ZoomImageActivity
import com.std.ichat.app.R

/**
 * Position indexes the document paths of profile.docAdapter. The path is joined to the server
 * string with "/" and sent to ZoomImageActivity.
 */
class ZoomImageAction(val profile: UserProfilePopup) : (Int) -> Unit {
    override fun invoke(position: Int): Unit {
        val intent = Intent(profile.context, ZoomImageActivity::class.java)
        intent.putExtra(
            "Image",
            profile.context.resources.getString(R.string.server) + "/" + profile.docAdapter.items[position]
        )
        profile.context.startActivity(intent)
    }
}
