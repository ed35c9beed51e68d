/*
 * Creates a StoryViewHolder for each new row by inflating view_admin_story into the parent without
 * attaching it, since the RecyclerView attaches rows itself.
 */
package app.admin.story

import android.view.ViewGroup
import android.view.LayoutInflater
import com.std.ichat.app.R

/**
 * Story item inflater
 */
object StoryItemInflater : (ViewGroup, Int) -> StoryViewHolder {
    public override fun invoke(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_admin_story, parent, false))
    }
}
