/*
 * Holds the activity, the menu sheet and the message. On click the sheet is dismissed before the
 * static pinMessage call, which gets the message as held with no cast.
 */
package chat;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import message.ChatMessage2;

/**
 * Closes the message menu, then opens the report sheet through ChatActivity.pinMessage.
 */
public final class MessagePinClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final BottomSheetDialog dialog;
    public final ChatMessage2 message;

    public MessagePinClickListener(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ChatActivity.pinMessage(activity, message);
    }
}
