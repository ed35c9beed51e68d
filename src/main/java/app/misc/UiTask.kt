/*
 * Runs a deferred UI action picked by kind. Only kind 1 does anything: it shows a showcase bubble
 * on the shop screen's homeLay view while the stored counter "btnCheck_showcase" is at most 2.
 */
package app.misc

import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.shop.ShopActivity
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.std.ichat.app.R as AppR
import shop.ui.ShowcaseStepListener

// kind selects the action that runs on target
class UiTask(val target: Any?, val kind: Int) : Runnable {
    /**
     * Any kind other than 1 returns without effect; kind 1 casts target to ShopActivity, which
     * throws ClassCastException for any other object.
     */
    override fun run() {
        when (kind) {
            1 -> {
                (target as ShopActivity).apply {
                    val shopBinding = binding
                    val count = SessionStore.getLong("btnCheck_showcase")
                    // Counts 0, 1 and 2 still show the bubble; 3 or more leaves the apply block,
                    // and run ends because nothing follows it.
                    if (count > 2) {
                        return@apply
                    }

                    val builder = BubbleShowCaseBuilder(this)
                    builder.title("\u0628\u0631\u0631\u0633\u06cc \u062e\u0631\u06cc\u062f\u0647\u0627\u06cc \u0646\u0627\u0645\u0648\u0641\u0642")
                    builder.description("\u0627\u06af\u0647 \u062e\u0631\u06cc\u062f\u062a \u0641\u0639\u0627\u0644 \u0646\u0634\u062f \u0631\u0648\u06cc \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0628\u0632\u0646 \u062a\u0627 \u062e\u0631\u06cc\u062f\u062a\u0648 \u0627\u062a\u0648\u0645\u0627\u062a\u06cc\u06a9 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0641\u0639\u0627\u0644 \u06a9\u0646\u0647\ud83d\udc4c\u2705")
                    builder.backgroundColor(getColor(AppR.color.sormaei_color))
                    builder.textColor(getColor(AppR.color.white))
                    builder.closeActionImageResourceId(AppR.drawable.ic_close_grey_500_24dp)
                    // BOTTOM is the only arrow position.
                    builder.arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)
                    // The current count goes to ShowcaseStepListener together with the activity.
                    builder.listener(ShowcaseStepListener(this, count))
                    // homeLay must be non-null here, or the !! throws NullPointerException before
                    // anything is shown.
                    val targetView = shopBinding.homeLay!!
                    builder.targetView(targetView)
                    // A target view not laid out yet (zero width or height) defers the show to its
                    // layout.
                    builder.show()
                }
            }
        }
    }
}
