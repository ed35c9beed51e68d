package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

/**
 * Holds the activity for MessagesListAdapter.OnMessageClickListener; the tap's message menu is
 * built in MessageMenuClickListener, so onMessageClick does nothing here.
 */
public final class ChatMessageListener implements MessagesListAdapter.OnMessageClickListener<ChatHistory> {
    public final ChatActivity activity;

    public ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(ChatHistory message) {
    }
}
