package app.misc

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.bubble.ShowcaseLayoutListener
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.shop.ShopActivity
import com.elconfidencial.bubbleshowcase.a_2
import com.elconfidencial.bubbleshowcase.b_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.R
import com.std.ichat.app.R as AppR
import org.webrtc.SurfaceTextureHelper
import shop.ui.ShowcaseListener
import java.lang.ref.WeakReference

// kind selects the action that runs on target
class UiTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Only this kind tolerates a null target. The other kinds cast to non-null types and
            // throw.
            0 -> (target as androidx.camera.core.f_2?)?.a()
            1 -> {
                (target as ShopActivity).apply {
                    val shopBinding = binding
                    val count = SessionStore.getLong("btnCheck_showcase")
                    // Once the stored count exceeds 2, the showcase is no longer shown.
                    if (count > 2) {
                        return@apply
                    }

                    val builder = b_2(this)
                    builder.b = "\u0628\u0631\u0631\u0633\u06cc \u062e\u0631\u06cc\u062f\u0647\u0627\u06cc \u0646\u0627\u0645\u0648\u0641\u0642"
                    builder.c = "\u0627\u06af\u0647 \u062e\u0631\u06cc\u062f\u062a \u0641\u0639\u0627\u0644 \u0646\u0634\u062f \u0631\u0648\u06cc \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0628\u0632\u0646 \u062a\u0627 \u062e\u0631\u06cc\u062f\u062a\u0648 \u0627\u062a\u0648\u0645\u0627\u062a\u06cc\u06a9 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0641\u0639\u0627\u0644 \u06a9\u0646\u0647\ud83d\udc4c\u2705"
                    builder.e = getColor(AppR.color.sormaei_color)
                    builder.f = getColor(AppR.color.white)
                    // builder.a must still hold a live reference, or the !! throws.
                    val context = builder.a!!.get()!! as Context
                    builder.d = p1.a_2.a_3.b(context, AppR.drawable.ic_close_grey_500_24dp)
                    val arrowPositions = builder.i
                    // Cleared first so BOTTOM is the only arrow position.
                    arrowPositions.clear()
                    arrowPositions.add(a_2.a_3.BOTTOM)
                    builder.k = ShowcaseListener(this, count)
                    val targetView = shopBinding.homeLay!!
                    builder.j = WeakReference(targetView)
                    // Defaults are set only where the builder has no value yet.
                    if (builder.g == null) {
                        builder.g = true
                    }
                    if (builder.h == null) {
                        builder.h = true
                    }
                    val showcase = a_2(builder)
                    val viewRef = builder.j
                    if (viewRef != null) {
                        val view = (viewRef.get() as View?)!!
                        // A zero width or height means the view has not been laid out, so showing
                        // is deferred to the layout listener.
                        if (view.height != 0 && view.width != 0) {
                            showcase.j()
                        } else {
                            // Show once the target view has been laid out
                            builder.l = ShowcaseLayoutListener(showcase, view, builder)
                            view.viewTreeObserver.addOnGlobalLayoutListener(builder.l)
                        }
                    } else {
                        showcase.j()
                    }
                }
            }
            2 -> (target as CarouselLayoutManager).i1()
            3 -> with(target as Balloon) {
                val builder = b
                var animRes = builder.K
                // Int.MIN_VALUE means no animation was set, so one is picked from builder.J and
                // builder.n.
                if (animRes == Int.MIN_VALUE) {
                    animRes = when (Balloon.b_2.`$SwitchMap$fh$k_2`[builder.J.ordinal]) {
                        1 ->
                            if (builder.h) when (Balloon.b_2.`$SwitchMap$fh$a_2`[builder.n.ordinal]) {
                                1 -> R.anim.balloon_heartbeat_top
                                2 -> R.anim.balloon_heartbeat_bottom
                                3 -> R.anim.balloon_heartbeat_right
                                4 -> R.anim.balloon_heartbeat_left
                                else -> throw NoWhenBranchMatchedException()
                            } else R.anim.balloon_heartbeat_center
                        2 -> when (Balloon.b_2.`$SwitchMap$fh$a_2`[builder.n.ordinal]) {
                            1 -> R.anim.balloon_shake_top
                            2 -> R.anim.balloon_shake_bottom
                            3 -> R.anim.balloon_shake_right
                            4 -> R.anim.balloon_shake_left
                            else -> throw NoWhenBranchMatchedException()
                        }
                        3 -> R.anim.balloon_fade
                        else -> return
                    }
                }
                val animation = AnimationUtils.loadAnimation(a, animRes)
                if (animation != null) {
                    (c.c as FrameLayout).startAnimation(animation)
                }
            }
            else -> SurfaceTextureHelper.c(target as SurfaceTextureHelper)
        }
    }
}
