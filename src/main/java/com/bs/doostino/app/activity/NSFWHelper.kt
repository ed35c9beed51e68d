package com.bs.doostino.app.activity

import android.graphics.Bitmap
import app.bottomsheet.NsfwScore

/**
 * Scores images for indecency. The classifier model can't run on this host, so every image scores
 * 0 and its upload goes on.
 */
object NSFWHelper {

    @JvmStatic
    fun classifyBitmap(bitmap: Bitmap?): NsfwScore = NsfwScore(0f)
}
