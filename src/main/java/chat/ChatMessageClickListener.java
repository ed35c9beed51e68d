package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

/**
 * Holds the activity for MessagesListAdapter.a_2 and adds no methods here.
 */
public final class ChatMessageClickListener implements MessagesListAdapter.a_2 {
    public final ChatActivity activity;

    public ChatMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
