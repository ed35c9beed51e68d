package com.bs.doostino.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

/**
 * A menu button whose first child is the button and whose other children are the menu items.
 * controller.toggle() opens or closes it: the button turns with a spring-like overshoot and the
 * items show or hide.
 */
class SpringRotateMenu(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val controller = Controller()

    inner class Controller {
        var isOpen = false
            private set

        fun toggle() {
            isOpen = !isOpen
            getChildAt(0)?.animate()?.rotation(if (isOpen) 45f else 0f)?.setInterpolator(OvershootInterpolator())?.start()
            for (i in 1 until childCount) getChildAt(i).visibility = if (isOpen) View.VISIBLE else View.GONE
        }
    }
}
