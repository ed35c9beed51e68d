/*
 * Function object the adapter calls to create each row. It inflates view_user_list_row into parent
 * without attaching it, and ignores viewType.
 */
package app.visitor

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bs.doostino.app.viewholder.user.UserVisitViewHolder
import com.std.ichat.app.R

object VisitViewHolderFactory : (ViewGroup, Int) -> UserVisitViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): UserVisitViewHolder {
        return UserVisitViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_user_list_row, parent, false)
        )
    }
}
