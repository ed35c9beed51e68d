package app.profile.listeners

import android.widget.ImageView
import app.recycler.EmptyViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.ProfileLikerResponse

/**
 * Shows the liker's avatar (or the gender icon when there is none).
 */
object LikerBinder : (EmptyViewHolder, Int, ProfileLikerResponse.Liker) -> Unit {
    override fun invoke(holder: EmptyViewHolder, position: Int, liker: ProfileLikerResponse.Liker) {
        AppHelper.loadAvatar(holder.itemView as ImageView, liker.liker, null)
    }
}
