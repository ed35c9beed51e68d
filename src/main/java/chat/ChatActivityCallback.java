/*
 * Opens a given chat in the activity once the activity reports that the chat has been created.
 */
package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;

public final class ChatActivityCallback implements ChatActivity.ChatActivityListener {
    public final ChatActivity activity;
    public final String chatId;

    public ChatActivityCallback(ChatActivity activity, String chatId) {
        this.activity = activity;
        this.chatId = chatId;
    }

    @Override
    public final void onChatCreated() {
        ChatActivity activity = this.activity;
        // The chat id is fixed when this callback is built, not read when the chat is created.
        activity.openChat(this.chatId);
    }
}
