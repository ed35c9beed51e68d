package app.ui.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.std.ichat.app.R
import app.imageload.ImageLoader
import chatmenu.MessageMenuClickListener

class ChatRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val VIEW_TYPE: Int = 0
    }

    /**
     * Makes action the row's click handler, wrapped in MessageMenuClickListener with this holder.
     */
    fun bindOnClick(action: (pos: Int) -> Unit) {
        itemView.setOnClickListener(
            MessageMenuClickListener(
                action,
                1,
                this
            )
        )
    }

    fun bindRoom(room: ChatRoom) {
        val deletedLayout = requireView<ConstraintLayout>(itemView, R.id.deletedLayout)
        val imgAvatar = requireView<ImageView>(itemView, R.id.imgAvatar)
        val imgBlock = requireView<ImageView>(itemView, R.id.imgBlock)
        val imgDone = requireView<ImageView>(itemView, R.id.imgDone)
        val imgVerified = requireView<ImageView>(itemView, R.id.imgVerified)
        requireView<LinearLayout>(itemView, R.id.linearLayout4)
        requireView<LinearLayout>(itemView, R.id.nameLayout)
        val txtLastMessage = requireView<AppCompatTextView>(itemView, R.id.txtLastMessage)
        val txtName = requireView<TextView>(itemView, R.id.txtName)
        val txtOnline = requireView<TextView>(itemView, R.id.txtOnline)
        val txtReplies = requireView<TextView>(itemView, R.id.txtReplies)
        val txtStatus = requireView<TextView>(itemView, R.id.txtStatus)
        val txtUnread = requireView<TextView>(itemView, R.id.txtUnread)
        // A hidden room is both GONE and given zero height so it takes no space in the list. Both
        // branches set the values because rows are reused. The height change needs the inflated
        // view to already have layoutParams.
        itemView.setVisibility(if (room.isVisible()) View.VISIBLE else View.GONE)
        itemView.layoutParams.height =
            if (room.isVisible()) ConstraintLayout.LayoutParams.WRAP_CONTENT else 0
        deletedLayout.setVisibility(if (room.isDeleted()) View.VISIBLE else View.GONE)
        // A non-group room with no members takes this branch, which shows a fixed name and no last
        // message.
        if (room.getMembers().size <= 0 && room.getType() != "group") {
            txtName.setText("حذف شده")
            txtLastMessage.setVisibility(View.GONE)
        } else {
            val member: Member? = if (room.getType() == "group") {
                txtName.setText(room.getTopic())
                txtName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0)
                imgBlock.setVisibility(View.GONE)
                imgVerified.setVisibility(View.GONE)
                null
            } else {
                // Only group rooms can reach here with no members, so get(0) always has an
                // element.
                val firstMember: Member = room
                    .getMembers()
                    .get(0)
                txtName.setText(firstMember.getName())
                txtName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // The active and inactive states use different icons. The icon shows when the
                // member is restricted or inactive.
                imgBlock.setImageResource(
                    if (firstMember.isActive()) R.drawable.baseline_do_disturb_on_red_900_24dp else R.drawable.baseline_disabled_by_default_red_900_24dp
                )
                imgBlock.setVisibility(if (firstMember.isRestrict() || !firstMember.isActive()) View.VISIBLE else View.GONE)
                imgVerified.setVisibility(if (firstMember.isVerified() || firstMember.isGoldenStar()) View.VISIBLE else View.GONE)
                // A golden star also shows imgVerified, with the golden image.
                if (firstMember.isGoldenStar()) {
                    imgVerified.setImageResource(R.drawable.golden)
                } else {
                    imgVerified.setImageResource(R.drawable.baseline_verified_green_700_24dp)
                }
                firstMember
            }
            txtLastMessage.setVisibility(if (room.getMessage() != null) View.VISIBLE else View.GONE)
            if (room.getMessage() != null) {
                imgDone.setImageResource(
                    if (room.getMessage().isSeen()) R.drawable.baseline_done_all_black_24dp else R.drawable.baseline_done_white_24dp
                )
                imgDone.setVisibility(View.VISIBLE)
                // A plain String message is shown as is. Any other payload goes through Gson to
                // JSON and back into MessageType. Type "image" gets one fixed label, and every
                // other type gets the second one.
                if (room.getMessage().getMessage() is String) txtLastMessage.setText(
                    if (room.getMessage() != null) room.getMessage().getMessage().toString() else ""
                )
                else {
                    val gson = Gson()
                    val mt: ChatHistory.MessageType = gson.fromJson(
                        (gson.toJson(
                            room.getMessage().getMessage()
                        )), ChatHistory.MessageType::class.java
                    )
                    txtLastMessage.setText(if (mt.getType() == "image") "[ تصویر ]" else "[ پیام صوتی ]")
                }
                txtStatus.setText(db.DateUtils.formatDate(txtStatus.getContext(), room.message.regDate))

            } else {
                txtStatus.setText("")
                imgDone.setVisibility(View.GONE)
            }
            // Group rooms never show the status text, even when it was set above.
            txtStatus.setVisibility(if (room.getType() == "group") View.GONE else View.VISIBLE)
            // Shows the sum of both counters, e.g. 3 + 2 shows 5. It is visible when either
            // counter is positive.
            txtUnread.setText(AppHelper.formatNumber(room.getUnreadCount() + room.getSocketUnreadCount()))
            txtUnread.setVisibility(if (room.getUnreadCount() > 0 || room.getSocketUnreadCount() > 0) View.VISIBLE else View.GONE)
            txtReplies.setVisibility(if (room.getReplies() > 0 || room.getSocketReply() > 0) View.VISIBLE else View.GONE)
            // Online state exists only for the first member of a non-group room.
            txtOnline.setVisibility(if (member != null) if (member.getOnline()
                    .isStatus()
            ) View.VISIBLE else View.GONE else View.GONE)

            // The split date parts are computed but not displayed.
            if (member != null && member.getBlocked().isStatus()) {
                val blockedDateParts =
                    member.getBlocked().getRegDate().split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // A blocked member puts the block icon at the end of the status text. Otherwise it
                // is cleared.
                txtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_block_white_24dp, 0)
            } else {
                val roomDateParts =
                    room.getRegDate().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                txtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Private rooms with a member use that member's avatar. Every other room loads its
            // avatar from the server string and room.getAvatar() at 50 dp.
            if (member != null && room.getType() == "private") AppHelper.loadAvatar(
                imgAvatar,
                member,
                null
            ) else ImageLoader.loadAvatar(
                (imgAvatar.getContext().getResources().getString(R.string.server) +
                    room.getAvatar()
                ),
                imgAvatar,
                AppHelper.dpToPx(
                    imgAvatar.getContext(),
                    50
                )
            )
        }
    }

    /**
     * If the row has no view with viewId, the call does nothing.
     */
    fun setOnViewClick(viewId: Int, action: (pos: Int) -> Unit) {
        itemView.findViewById<View>(viewId)
            ?.setOnClickListener(
                RoomClickListener(
                    action,
                    this
                )
            )
    }

    // Looks up a child of the row; a missing view fails with its resource name.
    private inline fun <reified T : View> requireView(root: View, id: Int): T {
        // A view of another type than T fails the cast with ClassCastException.
        val view: View? = ViewBindings.findChildViewById<View>(root, id)
        return view as T? ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
    }

    object Factory {
        @JvmStatic
        fun create(parent: ViewGroup): ChatRoomViewHolder {
            // Every id passed to requireView must exist in view_chat_room_list_row.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_chat_room_list_row, parent, false)
            return ChatRoomViewHolder(view)
        }
    }
}
