/*
 * Decodes an image file into a bitmap, classifies it with NSFWHelper, and then switches to the
 * main thread to pass the score to the callback through NsfwScoreDeliveryCoroutine.
 */
package com.bs.doostino.app.activity

import android.graphics.BitmapFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bottomsheet.NsfwScore

class NsfwScoreFileCoroutine(private val file: File, private val callback: (NsfwScore) -> Unit) {

    suspend operator fun invoke() {
        // Decoding and classification both run on the caller's dispatcher, and only the delivery
        // moves to Main, so the caller must supply the background context.
        val bitMap = BitmapFactory.decodeFile(file.path)
        val score = NSFWHelper.classifyBitmap(bitMap)
        withContext(Dispatchers.Main) {
            NsfwScoreDeliveryCoroutine(callback, score)()
        }
    }
}
