/*
 * Receives the NSFW score for an image picked to send. At or above the threshold a warning dialog
 * is shown and nothing is sent. Below it, the image is encoded and sent through the activity.
 */
package chat;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.myApplication;
import com.std.ichat.app.R;
import app.bottomsheet.NsfwScore;

import java.io.File;

public final class NudeDetectCallback implements kotlin.jvm.functions.Function1 {
    public final ChatActivity activity;
    public final File imageFile;

    public NudeDetectCallback(ChatActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public final Object invoke(Object obj) {
        NsfwScore nsfwScore = (NsfwScore) obj;
        ChatActivity activity = this.activity;
        // The threshold is a percentage setting, and 0 counts as unset and becomes 70.
        int settingInt = com.bs.doostino.app.myApplication.getSettingInt("nude_detect_level");
        if (settingInt == 0) {
            settingInt = 70;
        }
        // The score is compared as a fraction: with a level of 70, a score of 0.72 is blocked and
        // 0.69 is sent.
        if (nsfwScore.score >= settingInt / 100.0f) {
            AppHelper.showSimpleDialog(activity, activity.getString(R.string.ok), null, activity.getString(R.string.warning), activity.getString(R.string.your_avatar_is_bad_message), null, R.drawable.dialog_warning);
        } else {
            File file = this.imageFile;
            String encodedImage = ChatActivity.encodeImage(file);
            activity.sendImage(file, encodedImage);
        }
        return null;
    }
}
