/*
 * Hides a loading indicator once an image finishes loading. On success it looks up the sibling
 * view with id progressBar inside the image's parent and sets it to GONE; on failure that
 * indicator stays visible.
 */
package com.bs.doostino.app.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.std.ichat.app.R

internal class ImageLoadProgressHider(private val imageView: ImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        (imageView.parent as ViewGroup)
            .findViewById<View>(R.id.progressBar)?.visibility = View.GONE
        // Returning false lets the library go on and put the drawable into the target, so this
        // listener only hides the indicator.
        return false
    }

}
