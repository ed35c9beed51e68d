package chat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.widgets.RichContentEditText;

/**
 * Keeps a reference to the chat activity it was created for.
 */
public final class ChatRichContentListener implements RichContentEditText.RichContentListener {
    public final ChatActivity activity;

    public ChatRichContentListener(ChatActivity activity) {
        this.activity = activity;
    }

}
