/*
 * On each global layout pass, calls j() on the a_2 instance, then removes the listener held in
 * owner's l field from the anchor view's tree observer.
 */
package app.bubble

import android.view.View
import android.view.ViewTreeObserver
import com.elconfidencial.bubbleshowcase.a_2
import com.elconfidencial.bubbleshowcase.b_2

class BubbleLayoutListener(private val bubbleShowCase: a_2, private val anchorView: View,
                           private val owner: b_2) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bubbleShowCase.j()

        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(owner.l)
    }
}
