package com.bs.doostino.app.viewholder.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a user list (view_user_list_row); callers bind it through its itemView. */
class UserVisitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
