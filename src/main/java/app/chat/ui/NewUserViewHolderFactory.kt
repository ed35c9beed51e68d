/*
 * Supplies ItemAdapter with new-user view holders, inflating view_new_user into a
 * LoadingViewHolder2 without attaching it, since RecyclerView attaches rows itself.
 */
package app.chat.ui

import android.view.ViewGroup
import android.view.LayoutInflater
import app.ui.holder.LoadingViewHolder2
import com.std.ichat.app.R

/**
 * فابریک ViewHolder برای لیست کاربران جدید با لایهٔ `R.layout.view_new_user`.
 */
object NewUserViewHolderFactory : (ViewGroup, Int) -> LoadingViewHolder2 {
    override fun invoke(parent: ViewGroup, viewType: Int): LoadingViewHolder2 =
        LoadingViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.view_new_user, parent, false))
}
