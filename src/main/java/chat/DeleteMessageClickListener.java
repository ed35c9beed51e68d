/*
 * Click listener that asks the server to delete a chat message by its id. The reply goes to
 * DeleteMessageCallback, which gets the same activity, bottom sheet and message.
 */
package chat;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.api.ApiCalls;
import message.ChatMessage2;
import app.api.ApiClient;

public final class DeleteMessageClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ChatMessage2 message;

    public DeleteMessageClickListener(ChatActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        ChatActivity activity = this.activity;
        ApiCalls service = ApiClient.getService(activity);
        ChatMessage2 message = this.message;
        // The request is queued asynchronously; nothing is dismissed or changed here, and every
        // result is handled in DeleteMessageCallback.
        service.DeleteChatMessage(message.getId()).enqueue(new DeleteMessageCallback(activity, this.dialog, message));
    }
}
