/*
 * Bundles eight UI and capture-session actions behind one Runnable so each can be posted to an
 * executor or handler. The kind picks the branch when run() executes, and target is cast to that
 * branch's type, so a mismatched pair fails with ClassCastException only then. Kinds with no
 * branch of their own, such as 2 or any negative value, reach the final branch and must carry a
 * ByteBuffer. The largest branch snapshots a view, places the copy over it with a pulsing scale,
 * then positions a message bubble beside it and pops it in.
 */
package app.callbacks2

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.b0_2
import androidx.activity.l_2
import androidx.activity.o_2
import com.bs.doostino.app.activity.ClickDispatcher
import com.elconfidencial.bubbleshowcase.BubbleMessageView
import com.elconfidencial.bubbleshowcase.a_2
import com.elconfidencial.bubbleshowcase.a_2.a_3
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import content.ContextHelper
import org.webrtc.JavaI420Buffer
import processing.ProcessorNode
import util.IntComparator
import viewcompat.ViewInsets
import java.nio.ByteBuffer

/** Runs one of several UI and session actions, chosen by [kind], on [target]. */
class UiActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureSessionImpl).run {
                debugLog("Session call super.close()")
                b0_2.i(
                    sessionCompat,
                    "Need to call openCaptureSession before using this API."
                )
                val captureSessionRepository: CaptureSessionRepository = repository
                // The session is added to closingSessions while holding the repository's lock, and
                // it is in place there before the underlying session is closed on the next lines.
                synchronized(captureSessionRepository.lock) { captureSessionRepository.closingSessions.add(this) }
                sessionCompat.impl.session.close()
                // The follow-up step is queued on the session's executor instead of running
                // inline, so it starts only after this close path has returned.
                executor.execute(l_2(this, 2))
            }
            1 -> {
                // Nodes whose outputs map is null return here; otherwise every edge in the map is
                // closed in its iteration order.
                val outputs = (target as ProcessorNode).outputs ?: return
                for (edge in outputs.values) {
                    edge.close()
                }
            }
            3 -> {
                o_2.d(target)
                throw NullPointerException()
            }
            4 -> (target as a_2).run {
                val targetView = h.get() as View
                // When g is empty it receives exactly one placement, TOP if
                // IntComparator.isInTopHalf reports true for the view and BOTTOM otherwise, and m
                // is rebuilt by b().
                if (g.isEmpty()) {
                    g.add(
                        if (IntComparator.isInTopHalf(a.get() as Activity, targetView)) a_3.TOP else a_3.BOTTOM
                    )
                    m = b()
                }
                // Stops through a() before anything is built when g(view) or h(view) is negative,
                // or when both are zero: g=0 with h=0 stops, while g=0 with h=40 continues.
                if (g(targetView) < 0 || h(targetView) < 0 || g(targetView) == 0 && h(targetView) == 0) {
                    a()
                    return
                }
                // Snapshot of the highlighted view taken from the activity's content drawing cache
                val bitmap: Bitmap? = if (targetView.width != 0 && targetView.height != 0) {
                    // Bitmap.createBitmap throws IllegalArgumentException for a zero width or
                    // height, so a view with no size gets a null bitmap and an empty ImageView.
                    // Otherwise the crop is taken from the drawing cache of the content root's
                    // first child at offset (g, h), using the view's own size.
                    val root = a_2.f(a.get() as Activity).getChildAt(0)
                    root.buildDrawingCache()
                    val snapshot = Bitmap.createBitmap(
                        root.drawingCache,
                        g(targetView),
                        h(targetView),
                        targetView.width,
                        targetView.height
                    )
                    // The crop already exists when the cache is disabled and destroyed, so the
                    // full-size cache is not kept past this step.
                    root.isDrawingCacheEnabled = false
                    root.destroyDrawingCache()
                    snapshot
                } else {
                    null
                }
                val imageView = ImageView(a.get() as Context)
                imageView.setImageBitmap(bitmap)
                imageView.setOnClickListener(
                    ClickDispatcher(
                        this,
                        4
                    )
                )
                // -2 is WRAP_CONTENT for both sides. The right margin is e(context) minus g(view)
                // plus width: with e=1080, g=100 and width=50 it comes to 930.
                val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(-2, -2)
                params.setMargins(
                    g(targetView),
                    h(targetView),
                    e(a.get() as Context) - (g(targetView) + targetView.width),
                    0
                )
                // With a null l the copy is neither animated nor added, because the animator is
                // only created inside this block.
                l?.run {
                    val scaleUpDown = ObjectAnimator.ofPropertyValuesHolder(
                        imageView,
                        PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.05f)
                    ).apply {
                        // Each pass runs 700 ms toward 1.05. repeatCount -1 is
                        // ValueAnimator.INFINITE, and with REVERSE the scale swings back and forth
                        // until cancelled.
                        duration = 700
                        startDelay = 0
                        repeatCount = -1
                        repeatMode = ValueAnimator.REVERSE
                    }
                    scaleUpDown.start()
                    addView(imageView, params)
                }
                // m must be non-null here. It is assigned by b() above whenever g was empty and
                // otherwise keeps its earlier value.
                val messageView: BubbleMessageView.a_2 = m!!
                val bubble: ViewGroup? = l
                val params2: RelativeLayout.LayoutParams =
                    RelativeLayout.LayoutParams(-1, -2).apply {
                        // Only the first entry of messageView.l picks the placement, and the width
                        // is -1, MATCH_PARENT. The rule ids below are RelativeLayout's 9
                        // ALIGN_PARENT_LEFT, 10 ALIGN_PARENT_TOP, 11 ALIGN_PARENT_RIGHT and 12
                        // ALIGN_PARENT_BOTTOM.
                        when (messageView.l[0]) {
                            a_3.TOP -> {
                                addRule(10)
                                // "window" is Context.WINDOW_SERVICE, and the display size is read
                                // again on every run.
                                val point = Point()
                                ((a.get() as Activity).getSystemService("window") as WindowManager)
                                    .defaultDisplay.getSize(point)
                                val screenWidth: Int = point.x
                                val location = IntArray(2)
                                targetView.getLocationOnScreen(location)
                                // Compares the view's on-screen x with half the display width: on
                                // a 1080-wide display, x=300 takes this branch (540 > 300) and
                                // x=600 takes the other.
                                if (screenWidth / 2 > location[0]) {
                                    // The top margin is h(view) plus the view's height, for
                                    // example 200 + 80 = 280. When i() is false both side margins
                                    // are 0.
                                    setMargins(
                                        if (i()) g(targetView) else 0,
                                        h(targetView) + targetView.height,
                                        if (i()) e(a.get() as Context) - g(targetView) - a_2.c(
                                            e(a.get() as Context)
                                                    - g(targetView)
                                        ) else 0,
                                        0
                                    )
                                } else {
                                    // Right-half case: the left margin builds from g(view) plus
                                    // width and the right margin from e(context) minus the same
                                    // sum; both are 0 when i() is false.
                                    setMargins(
                                        if (i()) g(targetView) + targetView.width - a_2.c(
                                            g(targetView)
                                        ) else 0,
                                        h(targetView) + targetView.height,
                                        if (i()) e(a.get() as Context) - g(targetView) - targetView.width else 0,
                                        0
                                    )
                                }
                            }
                            a_3.BOTTOM -> {
                                addRule(12)
                                val point = Point()
                                ((a.get() as Activity).getSystemService("window") as WindowManager)
                                    .defaultDisplay.getSize(point)
                                val screenWidth: Int = point.x
                                val location = IntArray(2)
                                targetView.getLocationOnScreen(location)
                                // Mirrors the TOP case but anchors to the parent bottom, with a
                                // top margin of 0 and a bottom margin of d(context) minus h(view),
                                // for example 1920 - 1500 = 420.
                                if (screenWidth / 2 > location[0]) {
                                    setMargins(
                                        if (i()) g(targetView) else 0,
                                        0,
                                        if (i()) e(a.get() as Context) - g(targetView) - a_2.c(
                                            e(a.get() as Context)
                                                    - g(targetView)
                                        ) else 0,
                                        d(a.get() as Context) - h(targetView)
                                    )
                                } else {
                                    setMargins(
                                        if (i()) g(targetView) + targetView.width - a_2.c(
                                            g(targetView)
                                        ) else 0,
                                        0,
                                        if (i()) e(a.get() as Context) - g(targetView) - targetView.width else 0,
                                        d(a.get() as Context) - h(targetView)
                                    )
                                }
                            }
                            a_3.LEFT -> {
                                addRule(9)
                                // The left margin starts at g(view) plus width. In the top half
                                // the bubble is pinned to the parent top with top margin h(view);
                                // otherwise it is pinned to the parent bottom with d(context) -
                                // h(view) - height, for example 1920 - 1500 - 100 = 320.
                                if (IntComparator.isInTopHalf(a.get() as Activity, targetView)) {
                                    setMargins(
                                        g(targetView) + targetView.width,
                                        h(targetView),
                                        if (i()) e(a.get() as Context) - (g(targetView) + targetView.width) - a_2.c(
                                            e(a.get() as Context)
                                                    - (g(targetView) + targetView.width)
                                        ) else 0,
                                        0
                                    )
                                    addRule(10)
                                } else {
                                    setMargins(
                                        g(targetView) + targetView.width,
                                        0,
                                        if (i()) e(a.get() as Context) - (g(targetView) + targetView.width) - a_2.c(
                                            e(a.get() as Context)
                                                    - (g(targetView) + targetView.width)
                                        ) else 0,
                                        d(a.get() as Context) - h(targetView) - targetView.height
                                    )
                                    addRule(12)
                                }
                            }
                            a_3.RIGHT -> {
                                addRule(11)
                                // Here the right margin is e(context) - g(view) whatever i()
                                // returns; only the left margin depends on i().
                                if (IntComparator.isInTopHalf(a.get() as Activity, targetView)) {
                                    setMargins(
                                        if (i()) g(targetView) - a_2.c(g(targetView)) else 0,
                                        h(targetView),
                                        e(a.get() as Context) - g(targetView),
                                        0
                                    )
                                    addRule(10)
                                } else {
                                    setMargins(
                                        if (i()) g(targetView) - a_2.c(g(targetView)) else 0,
                                        0,
                                        e(a.get() as Context) - g(targetView),
                                        d(a.get() as Context) - h(targetView) - targetView.height
                                    )
                                    addRule(12)
                                }
                            }
                        }
                    }
                // The rectangle spans the view's size from offset (g, h): g=100, h=200, width=50
                // and height=80 give (100, 200, 150, 280).
                messageView.b = RectF(
                    g(targetView).toFloat(),
                    h(targetView).toFloat(),
                    g(targetView)
                        .toFloat() + targetView.width,
                    h(targetView)
                        .toFloat() + targetView.height
                )
                // generateViewId yields an id that does not clash with resource-generated ids.
                val bubbleMessageView = BubbleMessageView(
                    messageView.a.get() as Context, messageView
                ).apply {
                    id = View.generateViewId()
                }
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the bubble grows from zero to
                // full size about its own centre (0.5, 0.5) over 200 ms, and fillAfter keeps the
                // final full-size state.
                val anim: Animation = ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f
                )
                anim.fillAfter = true
                anim.startOffset = 0
                anim.duration = 200
                // With a null l the bubble is built but never attached or animated.
                if (bubble != null) {
                    bubbleMessageView.startAnimation(anim)
                    bubble.addView(bubbleMessageView, params2)
                }
            }
            5 -> (target as SearchView).run {
                // Focus leaves j first and moves to t when t is non-null, before any input hiding
                // happens.
                j.clearFocus()
                val focusView = t
                focusView?.requestFocus()
                // When d0 is set and an insets controller exists, hide() goes through that
                // controller and returns early. When d0 is false or no controller is found,
                // InputMethodManager hides input for j's window token with flags 0, and a null
                // manager skips the call.
                if (d0) {
                    val controller = ViewInsets.getInsetsController(j)
                    if (controller != null) {
                        controller.impl.hide()
                        return
                    }
                }
                val manager = ContextHelper.Api23.getSystemService(j.context, InputMethodManager::class.java)
                manager?.hideSoftInputFromWindow(
                    j.windowToken, 0
                )
            }
            // This only schedules a new layout pass for d; nothing is measured synchronously.
            6 -> (target as TextInputLayout).d.requestLayout()
            else -> JavaI420Buffer.a(target as ByteBuffer)
        }
    }
}
