/*
 * Runs one show pass: once b(anchor) passes, it schedules the optional timed dismissal, measures
 * the wrapper, sizes the body window, styles the arrow, picks animation styles for the overlay and
 * body windows, and finally shows targetBalloon's window below anchorView. Work that needs
 * laid-out views is posted rather than run inline, so it runs after this method returns. This
 * covers the arrow position, the circular reveal and BalloonPostRunnable. Both style choices treat
 * Int.MIN_VALUE as unset and then fall back to enum-driven styles.
 */
package balloon.popup

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import arrow.ArrowPositionRunnable
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.R
import com.skydoves.balloon.radius.RadiusLayout
import com.skydoves.balloon.vectortext.VectorTextView
import overlay.ActivityTransactionAnim
import util.view.CircularRevealRunnable
import runnables.BalloonPostRunnable
import tint.ImageTintUtil

/**
 * A Runnable class that prepares the balloon with the given parameters and shows
 * [targetBalloon] as a drop-down of [anchorView].
 */
class BalloonShowRunnable(
    private val balloon: Balloon,
    private val anchor: TextView,
    private val views: Array<View>,
    private val targetBalloon: Balloon,
    private val anchorView: TextView,
    private val xOffset: Int,
    private val yOffset: Int
) : Runnable {
    override fun run() {
        balloon.run {
            // Returns before any state change when b(anchor) is false, so f is not set and nothing
            // is scheduled or shown.
            if (!b(anchor)) return
            val builder = b
            f = true

            // get the time delay to dismiss the balloon.
            val time = builder.C
            // A value of -1 means no timed dismissal; any other value posts i.value with that
            // delay in milliseconds, so 3000 posts it three seconds later.
            if (time != -1L) h.value.postDelayed(i.value, time)
            val binding = c
            val textView = binding.balloonText as VectorTextView
            val radiusLayout = binding.balloonCard as RadiusLayout

            // initialize the content view with margin calculating align.
            j(textView, radiusLayout)
            // The wrapper is measured without constraints before h() and g() are read into the
            // window width and height below.
            binding.balloonWrapper.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val bodyWindow = d

            // set the built window size.
            bodyWindow.width = h()
            bodyWindow.height = g()
            // Once the window size is set, the text view is made to fill its parent frame.
            binding.balloonText.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val arrow = binding.balloonArrow as AppCompatImageView
            arrow.run {
                // The arrow is a square of builder.j by builder.j, with its padding cleared.
                layoutParams = FrameLayout.LayoutParams(builder.j, builder.j)
                alpha = builder.y
                setPadding(0, 0, 0, 0)
                // tint the arrow with its own color, or with the fallback color when unset.
                if (builder.i != Int.MIN_VALUE) {
                    ImageTintUtil.setTintList(this, ColorStateList.valueOf(builder.i))
                } else {
                    ImageTintUtil.setTintList(this, ColorStateList.valueOf(builder.p))
                }
                outlineProvider = ViewOutlineProvider.BOUNDS
            }

            // adjust the arrow position calculating the anchor sizes.
            binding.balloonCard.post(ArrowPositionRunnable(1, this, anchor, arrow))

            // preference the arrow location.
            i()

            // apply the style about transaction.
            val overlayWindow = e
            // Int.MIN_VALUE in builder.F means no custom overlay style, so builder.H picks between
            // the fade and normal styles.
            if (builder.F == Int.MIN_VALUE) {
                when (builder.H) {
                    ActivityTransactionAnim.FADE -> {
                        overlayWindow.animationStyle = R.style.Balloon_Fade_Anim
                    }

                    else -> {
                        overlayWindow.animationStyle = R.style.Balloon_Normal_Anim
                    }
                }
            } else {
                overlayWindow.animationStyle = builder.F
            }

            // apply the transition anim style of the balloon window.
            val contents = views.copyOf()
            // An explicit builder.E wins; otherwise builder.G maps each BalloonAnimation value to
            // a style.
            when (builder.E) {
                Int.MIN_VALUE -> {
                    when (builder.G) {
                        BalloonAnimation.ELASTIC -> bodyWindow.animationStyle = R.style.Balloon_Elastic_Anim
                        BalloonAnimation.FADE -> bodyWindow.animationStyle = R.style.Balloon_Fade_Anim
                        // Circular keeps the content invisible and posts the reveal so it runs
                        // later on the view's queue, then uses the dispose style for the window.
                        BalloonAnimation.CIRCULAR -> with(bodyWindow) {
                            contentView.run {
                                visibility = View.INVISIBLE
                                post(CircularRevealRunnable(builder.I, this))
                            }
                            animationStyle = R.style.Balloon_Normal_Dispose_Anim
                        }

                        BalloonAnimation.OVERSHOOT -> bodyWindow.animationStyle = R.style.Balloon_Overshoot_Anim
                        BalloonAnimation.NONE -> bodyWindow.animationStyle = R.style.Balloon_Normal_Anim
                    }
                }

                else -> {
                    bodyWindow.animationStyle = builder.E
                }
            }

            binding.balloonContent.post(BalloonPostRunnable(this, 4))

            // The x offset is half the anchor width, minus half of the target's h(), plus xOffset,
            // multiplied by builder.M. With width 200, h() 120, xOffset 10 and M 1, this gives 100
            // - 60 + 10 = 50. Integer division drops halves, so a width of 201 also gives 100.
            targetBalloon.d.showAsDropDown(
                anchorView,
                (anchorView.measuredWidth / 2 - targetBalloon.h() / 2 + xOffset) *
                    targetBalloon.b.M,
                yOffset
            )
        }
    }
}
