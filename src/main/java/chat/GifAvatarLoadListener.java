/*
 * Same job as the drawable listener, but typed for GifDrawable requests made with asGif. When the
 * GIF is ready it hides the progress bar beside the image, and on failure it leaves the bar
 * showing. Returning false lets Glide still display the result in the target.
 */
package chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.std.ichat.app.R;

public final class GifAvatarLoadListener implements RequestListener<GifDrawable> {
    public final ImageView image;

    public GifAvatarLoadListener(ImageView image) {
        this.image = image;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // The parent must be a ViewGroup for this cast. A missing progressBar is skipped by the
        // null check.
        View progressBar = ((ViewGroup) image.getParent()).findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        return false;
    }
}
