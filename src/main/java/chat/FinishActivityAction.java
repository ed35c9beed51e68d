/*
 * Dialog action that closes the chat activity when its dialog button is pressed; the dialog
 * argument is ignored.
 */
package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import dialog.LoadingDialog;
import dialogaction.DialogAction;

public final class FinishActivityAction implements DialogAction {
    public final ChatActivity activity;

    public FinishActivityAction(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(LoadingDialog dialog) {
        this.activity.finish();
    }
}
