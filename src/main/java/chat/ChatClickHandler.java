/*
 * Handles taps on a chat user or an image. A user tap opens that user's profile popup unless it is
 * the current user, and an image tap opens the image full-screen.
 */
package chat;

import android.content.Intent;

import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.Users;
import app.profile3.UserProfilePopup;
import com.std.ichat.app.R;
import chatmodel.ChatUser;

public final class ChatClickHandler {
    public final ChatActivity activity;

    public ChatClickHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public final void showUserProfile(ChatUser chatUser) {
        // The popup takes a Users.User, so id, avatar and name are copied over from the ChatUser.
        Users.User userModel = new Users.User();
        userModel.setId(chatUser.getId());
        userModel.setAvatar(chatUser.getAvatar());
        userModel.setName(chatUser.getName());
        // Tapping one's own user does nothing.
        if (userModel.getId().equals(this.activity.currentUserId)) {
            return;
        }
        new UserProfilePopup(this.activity, userModel);
    }

    public final void openImage(String str) {
        Intent intent = new Intent(this.activity, ZoomImageActivity.class);
        ChatActivity chatActivity = this.activity;
        // The path is appended straight after the server string resource, with no separator added.
        intent.putExtra("Image", chatActivity.getResources().getString(R.string.server) + str);
        chatActivity.startActivity(intent);
    }
}
