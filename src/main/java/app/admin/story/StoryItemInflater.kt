package app.admin.story

import android.view.ViewGroup
import androidx.camera.core.impl.r2_2
import com.std.ichat.app.R

/**
 * Story item inflater
 */
object StoryItemInflater : (ViewGroup, Int) -> StoryViewHolder {
    /**
     * One stateless instance inflates view_admin_story for every story row.
     */
    public override fun invoke(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(r2_2.b(parent, R.layout.view_admin_story, parent, false, "inflate(...)"))
    }
}
