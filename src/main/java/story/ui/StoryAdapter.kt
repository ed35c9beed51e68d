/*
 * Shows a list of stories, one view_story row each. Rows are bound by position: the story's image
 * is loaded from the server into the row's image view, and its text is shown in the story's own
 * color.
 */
package story.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageLoadListener
import app.imageload.ImageLoader
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.StoryResponse
import com.std.ichat.app.R

class StoryAdapter(
    val context: Context,
    val stories: ArrayList<StoryResponse.Story>
) : RecyclerView.Adapter<StoryAdapter.StoryViewHolder>() {

    inner class StoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imgImage)
        val contentView: TextView = view.findViewById(R.id.txtContent)
    }

    override fun getItemCount() = stories.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // The image URL is the server string resource followed by the file path; files and path
        // must both be non-null, or this line throws.
        val url = context.resources.getString(R.string.server) + stories[position].files?.path!!
        val listener = ImageLoadListener()
        ImageLoader.load(
            url,
            holder.imageView,
            AppHelper.loadingDrawable(holder.imageView.context, 0),
            listener
        )
        holder.contentView.text = stories[position].context
        // textColor is stored without a leading hash, so a value of FF0000 becomes #FF0000;
        // parseColor throws on a value it cannot parse.
        holder.contentView.setTextColor(Color.parseColor("#" + stories[position].textColor))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_story, parent, false)
        return StoryViewHolder(view)
    }

}
