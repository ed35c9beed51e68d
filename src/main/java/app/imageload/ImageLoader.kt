/*
 * Builds Glide requests for avatars and general images through one lazily created,
 * application-wide RequestManager. Avatar loading picks a GIF or bitmap pipeline by the path's
 * extension and can round the corners. For user avatars it shows a thumbnail from the 64 size
 * while the default-size image loads. Most requests decode as RGB_565 and keep the original
 * download in the disk cache, so a different corner radius reuses the cached bytes.
 */
package app.imageload

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.std.ichat.app.R

@SuppressLint("StaticFieldLeak")
object ImageLoader {

    @JvmField
    var requestManager: RequestManager? = null

    /**
     * Creates the manager on first use from the application context, so requests follow the
     * application's lifecycle rather than any screen's. myApplication.appContext must be set
     * before the first call, or the !! throws.
     */
    fun getRequestManager(): RequestManager {
        if (requestManager == null) {
            requestManager = Glide.with(myApplication.appContext!!)
        }
        return requestManager!!
    }

    @JvmStatic
    fun loadCircleAvatar(imageView: ImageView, o: Any?) {

        // Disk caching is off here, so avatars that are not in the memory cache are fetched again
        // each time.
        getRequestManager().load(o)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
    }

    @JvmStatic
    fun loadAvatar(o: Any?, imageView: ImageView, radius: Int) {
        loadAvatarWithListener(
            o,
            imageView,
            radius,
            null
        )
    }

    @JvmStatic
    fun loadAvatarWithListener(
        o: Any?,
        imageView: ImageView,
        radius: Int,
        callback: ImageLoadCallback?
    ) {
        if (imageView.context == null) return

        val imageListener: ImageLoadListener = ImageLoadListener(callback)
        val gifListener: GifLoadListener = GifLoadListener(callback)

        if (o is Users.User) {
            val user = o
            val avatar: String? = user.getAvatar(Users.AvatarSize.Avatar64)
            // The GIF decision uses the 64 size path, but the GIF request then loads the
            // default-size path.
            if (avatar != null && avatar.endsWith(".gif")) {
                val requestBuilder = getRequestManager().asGif().load(imageView.context.resources.getString(R.string.server) + user.getAvatar(Users.AvatarSize.Default))

                // With a radius of 0 or below, the image is not transformed; otherwise it is
                // centre-cropped first and then rounded.
                if (radius > 0) {
                    requestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                }

                if (imageView.context == null) return

                requestBuilder.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
                    .listener(gifListener)
                    .into(imageView)
            } else {

                // The thumbnail is built on the view's own context rather than the shared manager.
                // It is decoded at 0.6 of the target size, e.g. 60 by 60 pixels for a 100-pixel
                // view, and its timeout is given in milliseconds.
                val thumbRequestBuilder = Glide.with(imageView.context)
                    .asBitmap()
                    .timeout(60000)
                if (avatar == null) {
                    // Without an avatar, a gender of exactly "male" gives the male drawable, and
                    // any other value, null included, gives the female one.
                    thumbRequestBuilder.load(if (user.gender == "male")R.drawable.ic_male else R.drawable.ic_female)
                        .listener(imageListener)
                        .sizeMultiplier(0.6f)
                } else {
                    thumbRequestBuilder.load(imageView.context.resources.getString(R.string.server) + avatar)
                        .listener(imageListener)
                        .sizeMultiplier(0.6f)
                }

                // Only the thumbnail carries imageListener, so the callback reports when the
                // thumbnail is ready, not the full image. The thumbnail shows until this
                // default-size image replaces it.
                val requestBuilder: RequestBuilder<Bitmap> = getRequestManager().asBitmap().load(imageView.context.resources.getString(R.string.server) + user.getAvatar(Users.AvatarSize.Default))
                    .thumbnail(thumbRequestBuilder)

                if (radius > 0) {
                    requestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                }

                if (imageView.context == null) return

                requestBuilder.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
                    .into(imageView)
            }
        } else {
            if (imageView.context != null) {
                // Any other source goes to Glide as is, and its toString decides GIF or bitmap. A
                // null source becomes "null", so it takes the bitmap path.
                if (o.toString().endsWith(".gif")) {
                    val requestBuilder = getRequestManager().asGif().load(o)

                    if (radius > 0) {
                        requestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                    }

                    if (imageView.context == null) return

                    requestBuilder.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .listener(gifListener)
                        .into(imageView)
                } else {
                    val requestBuilder = getRequestManager().asBitmap().load(o)

                    if (radius > 0) {
                        requestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                    }

                    if (imageView.context == null) return

                    requestBuilder.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(false)
                        .listener(imageListener)
                        .into(imageView)
                }
            }
        }

    }

    @JvmStatic
    fun loadImage(source: Any?, view: ImageView?, options: RequestOptions?) {
        // Defaults are set first and options are applied afterwards, so options can override the
        // format and disk cache strategy; a null view throws at into.
        val requestBuilder = getRequestManager().asBitmap().load(source)
            .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.DATA)

        if (options != null) {
            requestBuilder.apply(options)
        }
        requestBuilder.into(view!!)
    }

    /** Loads url as a bitmap, showing placeholder until it arrives; listener observes the load. */
    @JvmStatic
    fun load(url: String?, view: ImageView, placeholder: Drawable?, listener: RequestListener<Bitmap>?) {
        getRequestManager().asBitmap().load(url)
            .placeholder(placeholder)
            .listener(listener)
            .into(view)
    }
}
