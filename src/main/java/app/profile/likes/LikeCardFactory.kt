/*
 * Inflates the like-card layout and wraps it in a LikeCardHolder, serving as the adapter's holder
 * factory.
 */
package app.profile.likes

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.holders.LikeCardHolder
import com.std.ichat.app.R

object LikeCardFactory : (ViewGroup, Int) -> LikeCardHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): LikeCardHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.view_user_like_card, parent, false)
        return LikeCardHolder(view)
    }
}
