/*
 * Implements the adapter's long-click hook typed to ChatHistory. Building it only stores the
 * activity reference passed in.
 */
package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

/**
 * Holds the activity for MessagesListAdapter.OnMessageLongClickListener; a long click does nothing
 * here.
 */
public final class ChatMessageClickListener implements MessagesListAdapter.OnMessageLongClickListener<ChatHistory> {
    public final ChatActivity activity;

    public ChatMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageLongClick(ChatHistory message) {
    }
}
