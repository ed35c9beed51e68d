/*
 * Sets up a toolbar with an empty title and back navigation. It routes the image view's touches to
 * a pinch detector that scales the view, and loads the picture with Glide, handing the load result
 * to a ZoomImageLoadListener that gets this activity. The companion's drawableToBitmap turns any
 * drawable into a bitmap and falls back to a 1×1 size when the drawable reports none.
 */
package com.bs.doostino.app.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ScaleGestureDetector
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.std.ichat.app.R

/**
 * Shows one picture full screen (extra "Image", a full URL), with pinch to zoom. The progress bar
 * shows until the picture has loaded.
 */
class ZoomImageActivity : AppCompatActivity() {

    lateinit var progressBar: ProgressBar
    private lateinit var imageView: ImageView
    /**
     * The zoom factor is kept across gestures because the detector reports only the change since
     * the previous event.
     */
    private var scale = 1f

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        toolbar.setNavigationOnClickListener { onBackPressed() }
        progressBar = findViewById(R.id.progressBar)
        imageView = findViewById(R.id.imgImage)

        // Pinch to zoom between the fitted size and four times it.
        val detector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Each event multiplies by that change and clamps the result: for example 2.0 ×
                // 1.5 = 3.0, while 3.0 × 1.5 = 4.5 is held at 4.
                scale = (scale * detector.scaleFactor).coerceIn(1f, 4f)
                // The view scales around its pivot, which is its centre unless it has been set
                // otherwise.
                imageView.scaleX = scale
                imageView.scaleY = scale
                return true
            }
        })
        // The listener returns the detector's result, so the touch sequence stays with this view
        // while the gesture runs.
        imageView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }

        // The extra is read as a string and passed to Glide unchanged.
        val image = intent.getStringExtra("Image")
        Glide.with(this).load(image).listener(ZoomImageLoadListener(this)).into(imageView)
    }

    companion object {
        /** The drawable drawn into a bitmap of its own size (a BitmapDrawable gives its bitmap). */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            // A BitmapDrawable's own bitmap is returned without a copy, so drawing on the result
            // also changes the drawable.
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            }
            // Drawables with no intrinsic size, such as a colour that reports -1, get a width or
            // height of 1, because createBitmap rejects zero and negative sizes.
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The bounds cover the whole bitmap, so the drawable is stretched to fill it.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }
}
