/*
 * On click it looks the held message up by id in the adapter's items and passes that row's item,
 * cast to ChatHistory, instead of the ChatMessage2 the listener holds.
 */
package chat;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import message.ChatMessage2;

/**
 * Closes the message menu, then starts a reply to the message (the menu's reply item).
 */
public final class MessageDeleteClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final BottomSheetDialog dialog;
    public final ChatMessage2 message;

    public MessageDeleteClickListener(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View view1) {
        dialog.dismiss();
        // The menu is dismissed before the lookup. The cast requires the item at the found
        // position to be a ChatHistory.
        ChatActivity.replyToListedMessage(activity, (ChatHistory) activity.messagesAdapter.items.get(activity.messagesAdapter.getMessagePositionById(message.getId())).item);
    }
}
