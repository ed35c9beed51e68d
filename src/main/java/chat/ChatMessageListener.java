package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

/**
 * Holds the activity for MessagesListAdapter.b_2 and adds no methods here.
 */
public final class ChatMessageListener implements MessagesListAdapter.b_2 {
    public final ChatActivity activity;

    public ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }
}
