/*
 * Shows a user's gallery pictures in a RecyclerView of view_profile_popup_gallery rows. Each row
 * loads its picture from the server string joined with "/" to the picture path, passing 16 dp
 * converted to pixels. When the shown user or the session user lacks VIP, rows from position 2 on
 * load blur2 and show the blur label instead. Their click listener checks that label and does not
 * open the zoom screen.
 */
package app.profile3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageLoader
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashComponent
import com.bs.doostino.app.model.Users
import com.std.ichat.app.R

class GalleryAdapter(
    val context: Context,
    val user: Users.User,
    galleries: ArrayList<Users.User.Gallery>
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    /**
     * Holds the same list object passed in, typed as read-only. getItemCount, onBindViewHolder and
     * the item click listener all index it by adapter position.
     */
    val galleries: List<Users.User.Gallery> = galleries

    override fun getItemCount(): Int = galleries.size

    override fun onBindViewHolder(holder: GalleryViewHolder, pos: Int) {
        // The cast relies on onCreateViewHolder, which only ever creates GalleryViewHolder.
        holder as GalleryViewHolder
        // Images after the first two stay blurred unless both users are VIP
        val useAlternativeBlur = !(user.isVIP && SessionStore.getUser(context).isVIP)
        holder.blurText.visibility =
            if (useAlternativeBlur && pos > 1) View.VISIBLE else View.GONE
        val image = holder.image
        // For example, if the profile user is VIP and the viewer is not, useAlternativeBlur is
        // true, so positions 0 and 1 load their pictures while 2 and onward load blur2.
        if (useAlternativeBlur && pos > 1) {
            ImageLoader.loadAvatar(
                R.drawable.blur2,
                image,
                AppHelper.dpToPx(image.context, 16)
            )
        } else {
            ImageLoader.loadAvatar(
                SplashComponent.concat(
                    image.context.resources.getString(R.string.server), "/",
                    galleries[pos].picture
                ),
                image,
                AppHelper.dpToPx(image.context, 16)
            )
        }
        // The listener is rebuilt on every bind with the current pos, so a recycled holder does
        // not keep the position of its earlier row.
        image.setOnClickListener(GalleryItemClickListener(holder, this, pos))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_profile_popup_gallery, parent, false)
        return GalleryViewHolder(view)
    }

    inner class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgImage)
        val blurText: TextView = view.findViewById(R.id.txtBlur)
    }
}
