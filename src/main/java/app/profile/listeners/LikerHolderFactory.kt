package app.profile.listeners

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.EmptyViewHolder
import com.bs.doostino.app.AppHelper

/**
 * Builds the holder of one small liker avatar (32dp square) of the own profile's likers preview.
 */
object LikerHolderFactory : (ViewGroup, Int) -> EmptyViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val size = AppHelper.dpToPx(parent.context, 32)
        val imageView = ImageView(parent.context)
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        return EmptyViewHolder(imageView)
    }
}
