package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.ReactionSetCallback;
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter;
import com.bs.doostino.app.model.ChatHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.api.ApiClient;
import message.ChatMessage2;

/**
 * Same selection logic as the menu-driven listener, but it touches only its own emoji sheet:
 * repeating the current reaction removes it, and anything else is sent. No parent dialog is held
 * or closed.
 */
public final class ReactionSelectQuietListener implements ReactionAdapter.ReactionSelectedListener {
    public final ChatActivity activity;
    public final BottomSheetDialog dialog;
    public final ChatMessage2 message;

    public ReactionSelectQuietListener(ChatActivity activity, BottomSheetDialog dialog, ChatMessage2 message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onReactionSelected(String emoji) {
        dialog.dismiss();
        int code = emoji.codePointAt(0);
        // Example: with stored reaction "128077", picking "❤" (U+2764, code point 10084) differs,
        // so sendReaction is called. Picking 👍 again calls ChatReactionRemove with the message id.
        if (message.getMyReaction() != null && message.getMyReaction() != null)
            // selecting the current reaction again removes it
            if (Integer.parseInt(message.getMyReaction()) == code) {
                ChatHistory history = (ChatHistory) message;
                ApiClient.getService(activity).ChatReactionRemove(history.getId())
                        .enqueue(new ReactionSetCallback(activity, history));
            } else
                ChatActivity.sendReaction(activity, (ChatHistory) message, code);
        else {
            ChatActivity.sendReaction(activity, (ChatHistory) message, code);
        }
    }
}
