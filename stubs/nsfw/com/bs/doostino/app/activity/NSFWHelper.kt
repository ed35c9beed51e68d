// Stand-in for the app's on-device nudity classifier (an image model that is not served and can't
// run on this host): only the call the app makes.
package com.bs.doostino.app.activity

import android.graphics.Bitmap
import app.bottomsheet.NsfwScore

/**
 * Scores images for indecency. With no model, every image scores 0 and its upload goes on.
 */
object NSFWHelper {

    @JvmStatic
    fun classifyBitmap(bitmap: Bitmap?): NsfwScore = NsfwScore(0f)
}
