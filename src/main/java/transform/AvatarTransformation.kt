/*
 * Crops a bitmap to its centred square, then paints that square through a clamped shader as a
 * circle on a new transparent ARGB bitmap. key() gives Picasso one fixed cache key for every
 * result.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Picasso transformation: the centre square of the picture, cut to a circle. */
class AvatarTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        // For a 300×200 source, size is 200 and the crop starts at x 50, y 0.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // When no crop is needed, createBitmap can hand back the source itself, so the source is
        // recycled only when a separate square was made.
        if (square != source) source.recycle()
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = size / 2f
        Canvas(output).drawCircle(r, r, r, paint)
        // The square is only read by the shader while drawing, so it can be freed once the circle
        // is on the output.
        square.recycle()
        return output
    }

    override fun key(): String = "avatar-circle"
}
