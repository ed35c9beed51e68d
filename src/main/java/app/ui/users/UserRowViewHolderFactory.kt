/*
 * Creates row holders by inflating view_user_list_row against the parent without attaching it,
 * leaving the RecyclerView to add the view. The second argument is ignored.
 */
package app.ui.users

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.actions.LikeListItemHolder
import com.std.ichat.app.R

object UserRowViewHolderFactory : (ViewGroup, Int) -> LikeListItemHolder
{
    override fun invoke(parent : ViewGroup, position : Int) : LikeListItemHolder
    {
        return LikeListItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_user_list_row, parent, false))
    }
}
