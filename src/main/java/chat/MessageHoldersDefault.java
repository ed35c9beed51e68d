package chat;

import com.stfalcon.chatkit.messages.MessageHolders;

/**
 * Empty implementation of MessageHolders.d_2. It adds no members of its own.
 */
public final class MessageHoldersDefault implements MessageHolders.d_2 {
}
