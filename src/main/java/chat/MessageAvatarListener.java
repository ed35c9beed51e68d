/*
 * Handles taps from incoming message rows. An avatar tap opens the sender's profile popup, and an
 * image tap opens the image full-screen. CopyJsonAction reaches the activity through this
 * listener's activity field.
 */
package chat;

import android.content.Intent;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder;
import com.bs.doostino.app.model.Users;
import app.profile3.UserProfilePopup;
import chatmodel.ChatUser;
import com.std.ichat.app.R;

public final class MessageAvatarListener implements IncomingTextMessageViewHolder.MessageClickListener {
    public final ChatActivity activity;

    public MessageAvatarListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openUserProfile(ChatUser chatUser) {
        ChatActivity chatActivity = this.activity;
        // A null user gets a fixed toast and no popup.
        if (chatUser == null) {
            AppHelper.showToast(chatActivity, "کاربر در دسترس نیست!");
            return;
        }
        Users.User userModel = new Users.User();
        userModel.setId(chatUser.getId());
        userModel.setAvatar(chatUser.getAvatar());
        userModel.setName(chatUser.getName());
        // Tapping one's own avatar does nothing, the same rule ChatClickHandler keeps.
        if (userModel.getId().equals(chatActivity.currentUserId)) {
            return;
        }
        new UserProfilePopup(chatActivity, userModel);
    }

    @Override
    public final void openImage(String url) {
        // The url is relative to the server, as the image bubble loads it.
        Intent intent = new Intent(this.activity, ZoomImageActivity.class);
        // The server string resource and the url are joined with no separator added.
        intent.putExtra("Image", this.activity.getResources().getString(R.string.server) + url);
        this.activity.startActivity(intent);
    }
}
