/*
 * Keeps the user's hidden senders in SessionStore under "spamUsers", as a Gson JSON array of
 * ChatHistory.Sender. showSender asks for confirmation, then adds the sender unless its id is
 * already listed, saves the list and removes that sender's messages from the open chat. isHidden
 * checks an id against the saved list. Both read through load, which turns a missing or empty
 * value into an empty list.
 */
package sender;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.std.ichat.app.R;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user can do about a message's sender: hide the sender's messages ("spamUsers", the list
 * SpamActivity shows and RemoveSpamUser shortens).
 */
public final class SenderActions {

    private SenderActions() {
    }

    /** Asks, then hides this sender's messages from now on and removes them from the open chat. */
    public static void showSender(ChatActivity activity, ChatHistory.Sender sender) {
        // Nothing is offered for a sender without an id, or for the current user's own messages.
        if (sender == null || sender.getId() == null || sender.getId().equals(activity.currentUserId)) return;
        AppHelper.showDialogWithButtons(activity, "نمایش نده", activity.getString(R.string.close), null,
                sender.getName(), "پیام\u200cهای این کاربر دیگر به شما نمایش داده نشود؟", dialog -> {
                    List<ChatHistory.Sender> users = load();
                    // An id already in the list ends the action, so the sender is not stored twice
                    // and no rows are removed.
                    for (ChatHistory.Sender user : users) if (sender.getId().equals(user.getId())) return;
                    users.add(sender);
                    SessionStore.putString(activity, "spamUsers", new Gson().toJson(users));
                    // Walking from the end keeps the indexes of rows not yet visited valid while
                    // rows are removed, and each removal is announced at its own index.
                    for (int i = activity.messagesAdapter.items.size() - 1; i >= 0; i--) {
                        Object item = ((MessagesListAdapter.Wrapper) activity.messagesAdapter.items.get(i)).item;
                        if (item instanceof ChatHistory && ((ChatHistory) item).getUser() != null
                                && sender.getId().equals(((ChatHistory) item).getUser().getId())) {
                            activity.messagesAdapter.items.remove(i);
                            activity.messagesAdapter.notifyItemRemoved(i);
                        }
                    }
                }, null, null, R.drawable.dialog_warning, null);
    }

    /** Whether the user chose not to see this sender's messages. */
    public static boolean isHidden(String senderId) {
        // A null id is never hidden; each call reloads and parses the saved JSON.
        if (senderId == null) return false;
        for (ChatHistory.Sender user : load()) if (senderId.equals(user.getId())) return true;
        return false;
    }

    private static List<ChatHistory.Sender> load() {
        String json = SessionStore.getString("spamUsers");
        if (json == null || json.isEmpty()) return new ArrayList<>();
        List<ChatHistory.Sender> users = new Gson().fromJson(json, new TypeToken<List<ChatHistory.Sender>>() {
        }.getType());
        return users == null ? new ArrayList<>() : users;
    }
}
