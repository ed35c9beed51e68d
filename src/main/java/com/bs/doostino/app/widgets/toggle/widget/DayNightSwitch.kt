package com.bs.doostino.app.widgets.toggle.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Day/night toggle: a rounded track with a round thumb, on (day) to the right and off (night) to
 * the left. A tap flips it and tells the listener; setOn does not.
 */
class DayNightSwitch(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun interface OnToggledListener {
        fun onSwitched(isOn: Boolean)
    }

    private var on = false
    private var listener: OnToggledListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener {
            on = !on
            invalidate()
            listener?.onSwitched(on)
        }
    }

    fun setOn(isOn: Boolean) {
        on = isOn
        invalidate()
    }

    fun setOnToggledListener(listener: OnToggledListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = h / 2
        // Sky blue track with a sun by day, dark track with a pale moon by night.
        paint.color = if (on) Color.rgb(129, 212, 250) else Color.rgb(55, 71, 79)
        canvas.drawRoundRect(0f, 0f, w, h, radius, radius, paint)
        paint.color = if (on) Color.rgb(255, 213, 79) else Color.rgb(236, 239, 241)
        canvas.drawCircle(if (on) w - radius else radius, radius, radius * 0.8f, paint)
    }
}
