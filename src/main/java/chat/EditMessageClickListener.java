/*
 * Saves an edited chat message. The input's text is written into the message and sent to the
 * server, with the admin edit call in admin mode and the normal edit call otherwise.
 * EditMessageCallback handles the reply.
 */
package chat;

import android.view.View;
import android.widget.EditText;

import com.bs.doostino.app.activity.chat.ChatActivity;
import app.api.ApiClient;
import message.ChatMessage2;

public final class EditMessageClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final ChatMessage2 message;
    public final EditText messageInput;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public EditMessageClickListener(ChatActivity activity, ChatMessage2 message, EditText messageInput, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.message = message;
        this.messageInput = messageInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String text = this.messageInput.getText().toString();
        ChatMessage2 message = this.message;
        // The local message takes the new text before the request is sent, whatever the server
        // later answers.
        message.setText(text);
        // adminMode is read at click time, so the chosen call follows the activity's current mode.
        ChatActivity activity = this.activity;
        (activity.adminMode
                ? ApiClient.getService(activity).AdminMessageEdit(message.getId(), message.getText())
                : ApiClient.getService(activity).ChatMessageEdit(message.getId(), message.getText()))
                .enqueue(new EditMessageCallback(activity, this.dialog, message));
    }
}
