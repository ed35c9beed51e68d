package com.bs.doostino.app.activity

import android.graphics.Bitmap
import app.bottomsheet.NsfwScore
import java.util.Locale

/**
 * Shows an image's indecency score, in percent, as the zoom screen's title (admins only see it).
 */
class NsfwTitleAction(private val activity: ZoomImageActivity) : (NsfwScore) -> Unit {
    override fun invoke(score: NsfwScore) {
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        activity.supportActionBar?.title = "NSFW: " + String.format(Locale.ENGLISH, "%.0f%%", score.score * 100)
    }
}

/** Scores this bitmap for indecency and hands the score to action on the main thread. */
suspend fun Bitmap.reduceNoise(action: (NsfwScore) -> Unit) {
    NsfwScoreBitmapCoroutine(this, action)()
}
