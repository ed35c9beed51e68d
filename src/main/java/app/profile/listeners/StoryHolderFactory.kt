package app.profile.listeners

import android.view.ViewGroup
import android.view.LayoutInflater
import app.recycler.EmptyViewHolder
import com.std.ichat.app.R

/**
 * Builds every story holder from the same layout; viewType does not change the result.
 */
object StoryHolderFactory : (ViewGroup, Int) -> EmptyViewHolder {

    override fun invoke(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val layoutId = R.layout.view_profile_story
        // Inflates the story item layout into the parent without attaching it
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return EmptyViewHolder(view)
    }
}
