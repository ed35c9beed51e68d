/*
 * Handles a pick in the emoji sheet opened from the message menu. The emoji's first code point is
 * compared with the message's current reaction, which is stored as a decimal string. Picking the
 * same reaction removes it through the API. A different pick, or a first reaction, goes to
 * ChatActivity.sendReaction. The emoji sheet always closes, and the parent menu closes only when a
 * reaction is sent.
 */
package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.ReactionSetCallback;
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter;
import com.bs.doostino.app.model.ChatHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.api.ApiClient;
import message.ChatMessage2;

public final class ReactionSelectListener implements ReactionAdapter.ReactionSelectedListener {
    public final ChatActivity activity;
    public final BottomSheetDialog dialog;
    public final ChatMessage2 message;
    public final BottomSheetDialog parentDialog;

    public ReactionSelectListener(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message, BottomSheetDialog parentDialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
        this.parentDialog = parentDialog;
    }

    @Override
    public void onReactionSelected(String emoji) {
        dialog.dismiss();
        // Example: "👍" is U+1F44D, which is code point 128077. A stored reaction of "128077"
        // parses to the same number, so the pick is a removal. An empty emoji string throws here,
        // and a non-numeric stored reaction throws from parseInt.
        int code = emoji.codePointAt(0);
        if (message.getMyReaction() != null && message.getMyReaction() != null)
            // selecting the current reaction again removes it
            if (Integer.parseInt(message.getMyReaction()) == code) {
                ChatHistory history = (ChatHistory) message;
                ApiClient.getService(activity).ChatReactionRemove(history.getId())
                        .enqueue(new ReactionSetCallback(activity, history));
            } else {
                parentDialog.dismiss();
                ChatActivity.sendReaction(activity, (ChatHistory) message, code);
            }
        else {
            parentDialog.dismiss();
            ChatActivity.sendReaction(activity, (ChatHistory) message, code);
        }
    }
}
