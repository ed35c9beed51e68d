package chatmodel;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * The author of a chat message (id, name, avatar); ChatHistory.Sender implements it.
 */
public interface ChatUser extends IUser {
}
