package message;

import com.stfalcon.chatkit.commons.models.IMessage;

/**
 * The chat message as the message menus see it; ChatHistory implements it, so callers cast back
 * and forth.
 */
public interface ChatMessage2 extends IMessage {
    void setText(String text);

    /**
     * The current user's reaction as a decimal code point ("128077"), or null when there is none.
     */
    String getMyReaction();
}
