/*
 * Callback contract with four hooks, each given the a_2 instance concerned.
 */
package app.bubble

import com.elconfidencial.bubbleshowcase.a_2

interface BubbleListener {
    fun onShow(bubbleShowCase: a_2)

    fun onHide(bubbleShowCase: a_2)

    fun onSkip(bubbleShowCase: a_2)

    fun onFinish(bubbleShowCase: a_2)
}
