/*
 * Holds a finished score with its callback, so that invoking the object later delivers the score.
 */
package com.bs.doostino.app.activity

import app.bottomsheet.NsfwScore

class NsfwScoreBitmapDelivery(private val callback: (NsfwScore) -> Unit, private val score: NsfwScore) {

    operator fun invoke() {
        callback(score)
    }
}
