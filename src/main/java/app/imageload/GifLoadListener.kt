/*
 * Reports finished GIF loads to an optional ImageLoadCallback and prints the stack trace of failed
 * ones. Both methods return false, so Glide still delivers the result or the error to the target.
 */
package app.imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifLoadListener(val callback:ImageLoadCallback?) : RequestListener<GifDrawable> {

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onLoaded()
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Failures are only logged; the callback is not called on this path.
        if (e != null) {
            e.printStackTrace()
        }
        return false
    }
}
