/*
 * Sends a report about a chat message. The button is disabled and a spinner is shown while the
 * request runs, and the reply goes to ReportCallback with the same sheet. Non-admin users are also
 * shown the sender's actions at once.
 */
package chat;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.api.ApiCalls;
import com.bs.doostino.app.model.ChatHistory;
import message.ChatMessage2;
import app.api.ApiClient;
import sender.SenderActions;

public final class ReportUserClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final Button reportButton;
    public final ProgressBar progressBar;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ChatMessage2 message;

    public ReportUserClickListener(ChatActivity activity, Button reportButton, ProgressBar progressBar, com.google.android.material.bottomsheet.BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.reportButton = reportButton;
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // Disabling the button first stops a second tap from sending another report while the
        // first is pending.
        this.reportButton.setEnabled(false);
        this.progressBar.setVisibility(View.VISIBLE);
        ChatActivity activity = this.activity;
        ApiCalls service = ApiClient.getService(activity);
        String str = activity.chatId;
        ChatMessage2 message = this.message;
        // The report names the current chat id and the message id. It runs asynchronously, so the
        // following step happens before any reply arrives.
        service.ChatReport(str, message.getId()).enqueue(new ReportCallback(activity, this.dialog));
        // For non-admin users, SenderActions shows the sender's options right away. The cast
        // requires the message's user to be a ChatHistory.Sender.
        if (!activity.adminMode) {
            SenderActions.showSender(activity, (ChatHistory.Sender) message.getUser());
        }
    }
}
