/*
 * Loads images for the chatkit message list, choosing the path by file extension and by the target
 * view. Avatar views, GIF or not, go through AppHelper.loadAvatar. Message images are fetched with
 * Glide from the server string resource joined with the relative url, rounded to 16dp corners, and
 * given a listener that hides the row's progress bar on success. GIFs are decoded as animated
 * GifDrawables, so they need the GIF-typed listener.
 */
package chat;

import android.util.TypedValue;
import android.widget.ImageView;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.std.ichat.app.R;

import com.stfalcon.chatkit.commons.ImageLoader;

public final class ChatImageLoader implements ImageLoader {
    public final ChatActivity activity;

    public ChatImageLoader(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadImage(ImageView imageView, String url, Object payload) {
        // url must not be null. The suffix test is case-sensitive, so ".GIF" takes the
        // static-image path.
        if (url.endsWith(".gif")) {
            if (imageView.getId() == R.id.messageUserAvatar) {
                AppHelper.loadAvatar(imageView, url, null);
            } else
                Glide.with(activity)
                        .asGif()
                        .load(activity.getResources().getString(R.string.server) + url)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics()))))
                        .listener(new GifAvatarLoadListener(imageView))
                        .into(imageView);
        } else {
            if (imageView.getId() == R.id.messageUserAvatar) {
                AppHelper.loadAvatar(imageView, url, null);
            } else {
                // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
                // bitmap. The GIF branch only rounds. 16dp becomes pixels by display density, for
                // example 16 × 2.0 = 32px, and the int cast truncates any fraction.
                RequestOptions requestOptions = new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics())));
                Glide.with(activity).load(activity.getResources().getString(R.string.server) + url)
                        .apply(requestOptions).listener(new AvatarLoadListener(imageView)).into(imageView);
            }
        }
    }
}
