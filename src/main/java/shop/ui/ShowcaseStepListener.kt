package shop.ui

import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.shop.ShopActivity
import com.elconfidencial.bubbleshowcase.BubbleShowCase

/**
 * The constructor takes in a reference to the [ShopActivity] class and a [Long] value that represents the current
 * step number. When the showcase finishes, the next step number is stored under "btnCheck_showcase"
 * using the [SessionStore.putLong] method.
 *
 * @param activity The [ShopActivity] instance.
 */
class ShowcaseStepListener(
    private val activity: ShopActivity,
    private val step: Long
) : BubbleShowCaseListener {
    override fun onShow(bubbleShowCase: BubbleShowCase) = Unit
    override fun onHide(bubbleShowCase: BubbleShowCase?) = Unit
    override fun onSkip(bubbleShowCase: BubbleShowCase?) = Unit
    /**
     * Only finishing writes the step. Hiding or skipping leaves the stored value unchanged. For
     * example, finishing step 2 stores 3.
     */
    override fun onFinish(bubbleShowCase: BubbleShowCase) {
        SessionStore.putLong(
            activity, "btnCheck_showcase",
            step + 1
        )
    }
}
