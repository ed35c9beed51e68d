/*
 * OK handler of the compose sheet. A user whose stored session is not VIP gets the activity's VIP
 * prompt, and nothing is sent. For a VIP user, the send button is disabled and the input text is
 * posted with ChatMessageForce for the activity's chatId. The reply goes to SendMessageCallback,
 * which also gets the sheet.
 */
package chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.api.ApiClient;

public final class SendMessageClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final Button sendButton;
    public final EditText input;
    public final BottomSheetDialog dialog;

    public SendMessageClickListener(ChatActivity activity, Button sendButton, EditText input, BottomSheetDialog dialog) {
        this.activity = activity;
        this.sendButton = sendButton;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!SessionStore.getUser(activity).isVIP()) {
            activity.showVipRequired();
        } else {
            // Disabling before enqueueing stops a second tap from starting a duplicate request
            // while the first is in flight. This listener never re-enables the button.
            sendButton.setEnabled(false);
            String message2 = input.getText().toString();
            ApiClient.getService(activity).ChatMessageForce(activity.chatId, null, message2)
                    .enqueue(new SendMessageCallback(activity, dialog));
        }
    }
}
