/*
 * Turns one click into either a position callback or a message action sheet, chosen by type. On
 * the sheet path, the clicked ChatMessage2 comes from the adapter wrapper and the chat activity
 * comes from the adapter's click listener, and the sheet is built only when that listener is set.
 * Row visibility depends on the session user, admin status, the sender, the room owner and an
 * optional three-minute window, and every row listener gets the same activity, dialog and message.
 */
package chatmenu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.SessionStore
import com.std.ichat.app.R
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import chat.ChatMessageListener
import chat.ReactionSheetClickListener
import chat.ReactionSelectQuietListener
import chat.MessageActionClickListener
import chat.MessageDeleteClickListener
import chat.EditMessageClickListener2
import chat.MessagePinClickListener
import message.ChatMessage2
import app.ui.holder.ChatRoomViewHolder
import app.recycler.EmptyViewHolder
import java.util.Calendar

/**
 * Custom OnClickListener for message menu item click.
 */
class MessageMenuClickListener(
    val target: Any,
    val type: Int,
    val holder: Any,
) : View.OnClickListener {
    /**
     * Type picks how target and holder are cast. Types 0–2 forward the holder's adapter position
     * to a callback; any other type opens the message menu.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> (target as (Int) -> Unit).invoke((holder as MessageViewHolder).bindingAdapterPosition)
            1 -> (target as (Int) -> Unit).invoke((holder as ChatRoomViewHolder).bindingAdapterPosition)
            // Type 2 also passes the clicked view, so view must be non-null here or the !! throws.
            2 -> (target as (View, Int) -> Unit).invoke(view!!, (holder as EmptyViewHolder).bindingAdapterPosition)
            else -> {
                val messagesListAdapter = target as MessagesListAdapter<*>
                val chatMessageHolder = holder as MessagesListAdapter.Wrapper<*>
                val message: ChatMessage2 = chatMessageHolder.item as ChatMessage2
                // No sheet is shown when the adapter has no click listener; when one is set it
                // must be a ChatMessageListener, since the cast below throws otherwise.
                val listener = messagesListAdapter.onMessageClickListener

                if (listener != null) {
                    listener as ChatMessageListener
                    // Create a BottomSheetDialog
                    val chatActivity = listener.activity
                    val bottomSheetDialog = BottomSheetDialog(chatActivity)
                    val dialogView: View = chatActivity.layoutInflater.inflate(R.layout.dialog_bottomsheet_message, null)
                    // True when the logged-in user sent the message; reactions and the expand
                    // button are hidden for one's own messages.
                    val mSelfUser = message.user.id.equals(SessionStore.currentUser(chatActivity).id)
                    val reactionRecycler = dialogView.findViewById<RecyclerView>(R.id.reactionRecycler)
                    reactionRecycler.setVisibility(if (!mSelfUser) View.VISIBLE else View.GONE)

                    val imgExpand = dialogView.findViewById<ImageView>(R.id.imgExpand)
                    imgExpand.setVisibility(if (!mSelfUser) View.VISIBLE else View.GONE)
                    imgExpand.setOnClickListener(ReactionSheetClickListener(chatActivity, bottomSheetDialog, message))

                    val currentUser = SessionStore.currentUser(chatActivity)
                    // Calculate the time 3 minutes ago
                    val threeMinutesAgo = Calendar.getInstance()
                    // canModifyMessages compares the message time with this moment: a message sent
                    // 2 minutes ago passes, one sent 4 minutes ago does not.
                    threeMinutesAgo.add(Calendar.MINUTE, -3)

                    val canModifyMessages = if (chatActivity.isEditTimeLimited()) {
                        // Only messages sent within the last 3 minutes
                        message.createdAt.after(threeMinutesAgo.time)
                    } else {
                        // No time limit
                        true
                    }

                    // The user's current reaction is wrapped and handed to ReactionAdapter with
                    // the activity's reaction list; a selection goes to
                    // ReactionSelectQuietListener with the same dialog.
                    val reaction = ChatHistory.MyReaction()
                    reaction.setReaction(message.myReaction)
                    val chatReactionAdapter = ReactionAdapter(chatActivity, chatActivity.reactions, reaction)
                    chatReactionAdapter.listener = ReactionSelectQuietListener(chatActivity, bottomSheetDialog, message);
                    reactionRecycler.setAdapter(chatReactionAdapter);

                    val deleteTextView = dialogView.findViewById<TextView>(R.id.txtDelete)
                    // Admins always see Delete; other users see it only for their own messages and
                    // only while canModifyMessages holds. Example: a non-admin sender, limit on,
                    // message 5 minutes old, gets GONE.
                    deleteTextView.setVisibility(if (!currentUser.isAdmin() && (!message.user.id.equals(currentUser.id) || !canModifyMessages)) View.GONE else View.VISIBLE)
                    deleteTextView.setOnClickListener(MessageActionClickListener(chatActivity, bottomSheetDialog, message))

                    val replyTextView = dialogView.findViewById<TextView>(R.id.txtReply)
                    replyTextView.setOnClickListener(MessageDeleteClickListener(chatActivity, bottomSheetDialog, message))

                    val editTextView = dialogView.findViewById<TextView>(R.id.txtEdit)
                    // Edit follows the same visibility rule as Delete.
                    editTextView.setVisibility(if (!currentUser.isAdmin() && (!message.user.id.equals(currentUser.id) || !canModifyMessages)) View.GONE else View.VISIBLE)
                    editTextView.setOnClickListener(EditMessageClickListener2(chatActivity, bottomSheetDialog, message))

                    val reportTextView = dialogView.findViewById<TextView>(R.id.txtReport)
                    val ownerId = chatActivity.ownerId
                    // Report shows only when the room has an owner id and the message is from
                    // neither the owner nor the current user; an empty ownerId hides it for
                    // everyone.
                    reportTextView.setVisibility(if (!ownerId.isEmpty() && !message.user.id.equals(ownerId) && !message.user.id.equals(currentUser.id)) View.VISIBLE else View.GONE)
                    reportTextView.setOnClickListener(MessagePinClickListener(chatActivity, bottomSheetDialog, message))

                    // Set the content view of the BottomSheetDialog
                    bottomSheetDialog.setContentView(dialogView)
                    // The lookup follows setContentView so the sheet container holding dialogView
                    // can be found; the !! throws if that view is missing.
                    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                    bottomSheet!!.setBackgroundResource(R.drawable.bottom_sheet_white_corner)
                    bottomSheetDialog.show()
                }
            }

        }
    }
}
