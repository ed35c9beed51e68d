package com.bs.doostino.app.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks.DelayedActionRunner
import com.std.ichat.app.R

/**
 * Ring around a story avatar, cut into one arc per step. Setting the count redraws the ring,
 * which then grows in clockwise from the top.
 */
class StepsCircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var totalSteps = 0
    private var shown = 1f
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.colorSecondary)
    }

    fun setTotalStepsCount(count: Int) {
        totalSteps = count
        shown = 0f
        invalidate()
        post(DelayedActionRunner(this, 2))
    }

    override fun onDraw(canvas: Canvas) {
        if (totalSteps <= 0) return
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        val step = 360f / totalSteps
        val gap = if (totalSteps > 1) 8f else 0f
        val drawn = 360f * shown
        for (i in 0 until totalSteps) {
            val sweep = minOf(step - gap, drawn - i * step)
            if (sweep <= 0f) break
            canvas.drawArc(bounds, -90f + i * step + gap / 2, sweep, false, paint)
        }
    }

    companion object {
        /** Grows the ring from nothing to whole. */
        fun showProgress(bar: StepsCircularProgressBar) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 600
                addUpdateListener {
                    bar.shown = it.animatedValue as Float
                    bar.invalidate()
                }
                start()
            }
        }
    }
}
