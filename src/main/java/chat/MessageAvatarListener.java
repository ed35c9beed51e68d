package chat;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder;
import com.bs.doostino.app.model.Users;
import app.profile3.UserProfilePopup;
import chatmodel.ChatUser;

/**
 * Opens a profile popup for a message's author.
 */
public final class MessageAvatarListener implements IncomingTextMessageViewHolder.MessageClickListener {
    public final ChatActivity activity;

    public MessageAvatarListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openUserProfile(ChatUser chatUser) {
        ChatActivity chatActivity = this.activity;
        // A null author shows a toast, and no popup opens.
        if (chatUser == null) {
            AppHelper.showToast(chatActivity, "کاربر در دسترس نیست!");
            return;
        }
        Users.User userModel = new Users.User();
        userModel.setId(chatUser.getId());
        userModel.setAvatar(chatUser.getAvatar());
        userModel.setName(chatUser.getName());
        // The popup is skipped for the current user's own messages.
        if (userModel.getId().equals(chatActivity.currentUserId)) {
            return;
        }
        new UserProfilePopup(chatActivity, userModel);
    }
}
