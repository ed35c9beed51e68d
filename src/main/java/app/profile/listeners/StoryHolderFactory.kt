package app.profile.listeners

import android.view.ViewGroup
import androidx.camera.core.impl.r2_2
import app.recycler.EmptyViewHolder
import com.std.ichat.app.R

/**
 * Builds every story holder from the same layout; viewType does not change the result.
 */
object StoryHolderFactory : (ViewGroup, Int) -> EmptyViewHolder {

    override fun invoke(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val layoutId = R.layout.view_profile_story
        // Inflates the story item layout into the parent without attaching it
        val view = r2_2.b(parent, layoutId, parent, false, "inflate(...)")
        return EmptyViewHolder(view)
    }
}
