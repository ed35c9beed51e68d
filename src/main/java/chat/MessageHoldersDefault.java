package chat;

import com.bs.doostino.app.model.ChatHistory;
import com.stfalcon.chatkit.messages.MessageHolders;

/**
 * MessageHolders.ContentChecker of the one custom content type, voice: a file message without an
 * image url.
 */
public final class MessageHoldersDefault implements MessageHolders.ContentChecker<ChatHistory> {
    @Override
    public boolean hasContentFor(ChatHistory message, byte type) {
        return message.getMessage() != null && !(message.getMessage() instanceof String) && message.getImageUrl() == null;
    }
}
