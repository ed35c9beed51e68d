package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import chatmenu.MessageMenuClickListener;

/**
 * A tap on a message opens its menu, which MessageMenuClickListener builds.
 */
public final class ChatMessageListener implements MessagesListAdapter.OnMessageClickListener<ChatHistory> {
    public final ChatActivity activity;

    public ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(ChatHistory message) {
        // The menu is the one MessageMenuClickListener builds for the tapped row's wrapper.
        for (MessagesListAdapter.Wrapper<?> wrapper : activity.messagesAdapter.items) {
            if (wrapper.item == message) {
                new MessageMenuClickListener(activity.messagesAdapter, 3, wrapper).onClick(null);
                return;
            }
        }
    }
}
