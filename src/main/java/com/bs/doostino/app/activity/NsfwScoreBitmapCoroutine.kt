/*
 * Classifies a bitmap with NSFWHelper inside a suspend call, then switches to the main thread and
 * hands the score to the callback through NsfwScoreBitmapDelivery.
 */
package com.bs.doostino.app.activity

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bottomsheet.NsfwScore

class NsfwScoreBitmapCoroutine(private val bitmap: Bitmap, private val callback: (NsfwScore) -> Unit) {

    suspend operator fun invoke() {
        // Classification runs on whatever dispatcher the caller launched on, because only the
        // delivery below switches context, so start this from a background coroutine to keep the
        // work off the main thread.
        val score = NSFWHelper.classifyBitmap(bitmap)
        withContext(Dispatchers.Main) {
            NsfwScoreBitmapDelivery(callback, score)()
        }
    }
}
