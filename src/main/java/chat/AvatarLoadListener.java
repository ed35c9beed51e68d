/*
 * Hides the loading indicator next to an image once Glide delivers the drawable. A failed load
 * leaves the indicator visible. Both callbacks return false, so Glide still puts the resource, or
 * its error handling, into the target itself.
 */
package chat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.std.ichat.app.R;

public final class AvatarLoadListener implements RequestListener<Drawable> {
    public final ImageView image;

    public AvatarLoadListener(ImageView image) {
        this.image = image;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires the image's parent to be a ViewGroup. findViewById on that parent
        // searches its whole subtree, so a progressBar beside the image is found; when there is
        // none, the null check skips it.
        View progressBar = ((ViewGroup) image.getParent()).findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        return false;
    }
}
