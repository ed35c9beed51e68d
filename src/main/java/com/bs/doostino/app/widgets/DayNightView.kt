package com.bs.doostino.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Action view of the drawer's dark-mode item. It only holds the DayNightSwitch, which callers
 * find by id.
 */
class DayNightView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
