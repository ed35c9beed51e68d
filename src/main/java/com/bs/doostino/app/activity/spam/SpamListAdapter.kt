/*
 * Shows spam senders in a RecyclerView and turns a tap on a row into a confirmation dialog. The
 * sender list is read live by position, so any change to it must be followed by a notify call. A
 * tap acts only once listener holds a SpamActivity.SpamUserListener, which RemoveSpamUser receives
 * with the sender and its position.
 */
package com.bs.doostino.app.activity.spam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageLoader
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.ChatHistory
import com.std.ichat.app.R

/**
 * The senders marked as spam. Tapping a row asks whether to take the sender off the list
 * ([RemoveSpamUser]).
 */
class SpamListAdapter(
    val activity: SpamActivity,
    val users: MutableList<ChatHistory.Sender>,
    val inflater: LayoutInflater
) : RecyclerView.Adapter<SpamListAdapter.ViewHolder>() {
    /**
     * This stays null until the caller sets it; while it is null or of another type, taps do
     * nothing.
     */
    var listener: ItemListener? = null

    interface ItemListener

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.view_user_list_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        holder.txtName.text = user.name
        holder.txtStatus.text = activity.getString(R.string.spam_user)
        if (user.avatar == null) {
            // Without an avatar path, the gender string picks a built-in icon: only "male" gives
            // ic_male, and any other value, null included, gives ic_female.
            holder.imgAvatar.setImageResource(if (user.gender == "male") R.drawable.ic_male else R.drawable.ic_female)
        } else {
            // The avatar path is appended to the server base string, and 50 dp is turned into
            // pixels for the loaded image size.
            ImageLoader.loadAvatar(activity.getString(R.string.server) + user.avatar, holder.imgAvatar, AppHelper.dpToPx(activity, 50))
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val txtStatus: TextView = itemView.findViewById(R.id.txtStatus)
        val imgAvatar: ImageView = itemView.findViewById(R.id.imgAvatar)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is read at tap time; a row being removed or not yet laid out reports
            // NO_POSITION and is ignored.
            val position = bindingAdapterPosition
            val owner = listener as? SpamActivity.SpamUserListener ?: return
            if (position == RecyclerView.NO_POSITION) return
            val user = users[position]
            AppHelper.showDialogWithButtons(
                activity, activity.getString(R.string.remove_spam), activity.getString(R.string.cancel), null,
                activity.getString(R.string.remove_spam), user.name + " " + activity.getString(R.string.remove_spam_message),
                RemoveSpamUser(owner, user, position), null, null, R.drawable.dialog_warning, null
            )
        }
    }
}
