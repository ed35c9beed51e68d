/*
 * Binds the chat list's two row kinds: String items fill spacer headers and ChatRoom items fill
 * room rows. A header's views are looked up one by one, and missingId tracks the view being tried
 * so that a missing view throws with its resource name. When all the views are found, the header's
 * text, check state and arrow follow the stored visiblegroup flag, and a click toggles room
 * visibility. A room row gets its data, separate handlers for selection, root and avatar clicks,
 * and a long-click popup menu. Holders of any other type are left untouched.
 */
package app.chat.ui

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.RoomClickListener
import app.ui.holder.ChatRoomViewHolder
import app.ui.holder.RoomLongClickListener
import app.ui.holder.SpacerViewHolder
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.model.ChatRoom
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R

class ChatListBinder(private val fragment: ChatListFragment) :
    (RecyclerView.ViewHolder, Int, Any) -> Unit {

    override fun invoke(holder: RecyclerView.ViewHolder, position: Int, item: Any) {
        if (holder is SpacerViewHolder) {
            val title = item as String
            val itemView = holder.itemView

            // Looks up the header views the same way a generated view binding does
            var missingId = R.id.imgUpDown
            val imgUpDown = ViewBindings.findChildViewById<View>(itemView, R.id.imgUpDown) as ImageView?
            if (imgUpDown != null) {
                itemView as ConstraintLayout
                missingId = R.id.txtTitle
                val txtTitle = ViewBindings.findChildViewById<View>(itemView, R.id.txtTitle) as CheckBox?
                if (txtTitle != null) {
                    missingId = R.id.view
                    if ((ViewBindings.findChildViewById<View>(itemView, R.id.view) as View?) != null) {
                        missingId = R.id.view2
                        if ((ViewBindings.findChildViewById<View>(itemView, R.id.view2) as View?) != null) {
                            txtTitle.text = title
                            // The checkbox is checked when the group is hidden, and the arrow
                            // points up when it is visible. For example, visiblegroup false gives
                            // a checked box and arrow_down.
                            val isGroupVisible = SessionStore.getBoolean("visiblegroup")

                            txtTitle.isChecked = !isGroupVisible
                            imgUpDown.setImageResource(
                                if (isGroupVisible) R.drawable.arrow_up else R.drawable.arrow_down
                            )
                            val toggle = RoomVisibilityToggle(fragment)
                            itemView.findViewById<View>(R.id.root)
                                ?.setOnClickListener(RoomClickListener(toggle, holder))
                            return
                        }
                    }
                }
            }
            // This line is reached only when a lookup returns null; missingId then names the first
            // absent view.
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )

        } else if (holder is ChatRoomViewHolder) {
            // A room holder paired with a non-ChatRoom item throws a ClassCastException.
            val room = item as ChatRoom

            holder.bindRoom(room)

            holder.bindOnClick(RoomSelectHandler(fragment, holder))

            holder.setOnViewClick(
                R.id.root,
                RoomJoinHandler(fragment, holder)
            )
            holder.setOnViewClick(
                R.id.imgAvatar,
                RoomTapHandler(fragment, holder)
            )
            holder.itemView.setOnLongClickListener(
                RoomLongClickListener(
                    RoomPopupMenuHandler(fragment),
                    holder
                )
            )
        }
    }
}
