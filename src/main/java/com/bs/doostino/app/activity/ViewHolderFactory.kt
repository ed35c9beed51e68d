/*
 * Creates a row view holder for the admin ready-message list by inflating its layout without
 * attaching it to the parent.
 */
package com.bs.doostino.app.activity

import admin.avatars.RoomViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.std.ichat.app.R

object ViewHolderFactory : (ViewGroup, Int) -> RoomViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int) =
        RoomViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_ready_message_for_admin, parent, false))
}
