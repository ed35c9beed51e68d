/*
 * Arranges items in a horizontal row and restyles each visible child by its distance from the
 * list's horizontal middle. Scrolling is delegated to LinearLayoutManager, then a scale is
 * interpolated for each child and drives its card stroke, text colors and alpha; layout passes
 * reuse the same path with a zero scroll.
 */
package com.bs.doostino.app.activity.main.viewholder

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.std.ichat.app.R
import kotlin.math.abs
import kotlin.math.min

class CarouselLayoutManager : LinearLayoutManager {
    /**
     * Scale lost at or beyond the distance limit, so the smallest scale any child gets is 1 - 0.2
     * = 0.8.
     */
    val minScale = 0.2f
    val distanceFactor = 1.0f

    constructor(context: Context?) : super(context, HORIZONTAL, false) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    // Shrinks, fades and recolors children by their distance from the horizontal center.
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (this.orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            val mid = width / 2f
            val d0 = 0f
            // Distance where shrinking stops; with width 1000, mid and d1 are both 500, so a child
            // centered 200 px off gets scale 1 - 0.2 * 200 / 500 = 0.92.
            val d1 = distanceFactor * mid
            val s0 = 1f
            val s1 = 1f - minScale
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childMid = (getDecoratedLeft(child!!) + getDecoratedRight(child)) / 2f
                val d = min(d1, abs(mid - childMid))
                val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
                child.scaleY = scale
                // Pivoting at the bottom edge keeps shrinking children aligned along their base.
                child.pivotY = child.height.toFloat()

                val cardView = child.findViewById<MaterialCardView>(R.id.cardView)
                // Scale 0.95 is reached at a quarter of d1, so only children close to the middle
                // keep the highlight.
                cardView.strokeColor = if (scale < .95) Color.TRANSPARENT else (child.context.resources.getColor(R.color.red_500))
                val textColor = if (scale < 0.95) (Color.BLACK) else (child.context.resources.getColor(R.color.red_500))
                cardView.findViewById<TextView>(R.id.txtTime).setTextColor(textColor)
                cardView.findViewById<TextView>(R.id.txtMonth).setTextColor(textColor)
                cardView.findViewById<TextView>(R.id.txtPrice).setTextColor(textColor)
                cardView.findViewById<TextView>(R.id.txtDuration).setTextColor(textColor)
                child.alpha = if (scale < 0.95) 0.5f else 1f
                Log.i("child", "position:$i, scale:$scale")
            }
            return scrolled
        } else {
            return 0
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scrollHorizontallyBy(0, recycler, state)
    }
}
