/*
 * Glide listener for the zoom screen that hides the progress bar once the image is ready. For
 * admin sessions, it also converts the drawable to a bitmap and runs reduceNoise with
 * NsfwTitleAction on an IO coroutine. Both callbacks return false, so Glide still delivers the
 * result to its target as usual.
 */
package com.bs.doostino.app.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bs.doostino.app.SessionStore
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ZoomImageLoadListener(private val activity: ZoomImageActivity) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.progressBar.visibility = View.GONE
        val session = SessionStore.getInstance(activity)
        if (session.isAdmin()) {
            // Any exception from the conversion or the cast is ignored, so the displayed image is
            // unaffected.
            try {
                val bitmap = ZoomImageActivity.drawableToBitmap(resource)
                val nsfwAction = NsfwTitleAction(activity)
                // GlobalScope is not tied to the activity, so this work can keep running after the
                // activity is destroyed.
                GlobalScope.launch(Dispatchers.IO) {
                    bitmap.reduceNoise(nsfwAction)
                }
                (resource as BitmapDrawable).bitmap
            } catch (e: Exception) {
            }
        }
        return false
    }

}
