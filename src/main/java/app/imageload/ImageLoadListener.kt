/*
 * Bitmap counterpart of GifLoadListener: a successful load calls the optional callback's onLoaded,
 * and a failure passes silently.
 */
package app.imageload

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(val callback:ImageLoadCallback? = null) : RequestListener<Bitmap> {


    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onLoaded()
        // Returning false leaves the target to show the bitmap; returning true would stop Glide
        // from setting it.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
