package shop.ui

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.shop.ShopActivity
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener

/**
 * The constructor takes in a reference to the [ShopActivity] class and a [Long] value that represents the current
 * step number. When the bubble is clicked, the next step number is stored under "btnCheck_showcase"
 * using the [SessionStore.putLong] method.
 *
 * @param activity The [ShopActivity] instance.
 */
class ShowcaseStepListener(
    private val activity: ShopActivity,
    private val step: Long
) : BubbleShowCaseListener {
    override fun onTargetClick(bubbleShowCase: BubbleShowCase) = Unit
    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase?) = Unit
    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase?) = Unit
    /**
     * Only a bubble click writes the step. Target, close or background clicks leave the stored
     * value unchanged. For example, clicking the bubble of step 2 stores 3.
     */
    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {
        SessionStore.putLong(
            activity, "btnCheck_showcase",
            step + 1
        )
    }
}
