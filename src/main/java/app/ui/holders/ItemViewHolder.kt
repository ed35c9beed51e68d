package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.admin.story.StoryClickHandler

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    // متد برای تنظیم کلیک روی عناصر داخل آیتم
    fun bindClickListener(viewId: Int, listener: (Int) -> Unit)
    {
        // If viewId is not found in this item, no listener is set.
        itemView.findViewById<View>(viewId)?.setOnClickListener(StoryClickHandler(listener, 1, this))
    }
}
