package crypto;

import com.bs.doostino.app.model.ChatHistory;

/**
 * Turns a received message into its readable form. The server replacement keeps and sends the
 * texts unencrypted, so a message is returned as it came.
 */
public final class SenderActions {

    private SenderActions() {
    }

    public static ChatHistory decrypt(ChatHistory message) {
        return message;
    }
}
