package app.admin.story

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Story view holder
 *
 * @param itemView
 */
class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
