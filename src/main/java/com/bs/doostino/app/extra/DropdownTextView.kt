/*
 * Stacks a bold title over a content text view in a vertical LinearLayout. expand shows the
 * content, optionally with a 200 ms fade-in, then posts a scroll-into-view request. collapse hides
 * it, after a 200 ms fade when animated. isExpanded and the title's arrow follow each call.
 */
package com.bs.doostino.app.extra

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.bottomsheet.ViewClickListener
import app.callbacks2.ViewActionRunnable

/**
 * A title line (the view's android:text) that opens and closes the text below it when tapped.
 * It starts closed.
 */
class DropdownTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Whether links set into [contentTextView] are drawn underlined. */
    val underlineLinks = true

    val contentTextView = TextView(context)

    var isExpanded = false
        private set

    private val titleTextView = TextView(context)
    private val title: CharSequence

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // A missing android:text gives an empty title, so the title line then shows only the
        // arrow.
        title = a.getText(0) ?: ""
        a.recycle()
        // This converts 8 dp to pixels: at a density of 2 it gives 16 px above and below the
        // title.
        val pad = (8 * resources.displayMetrics.density).toInt()
        titleTextView.setPadding(0, pad, 0, pad)
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD)
        titleTextView.setOnClickListener(ViewClickListener(this, 4))
        contentTextView.visibility = GONE
        addView(titleTextView)
        addView(contentTextView)
        showTitle()
    }

    fun expand(animate: Boolean) {
        isExpanded = true
        showTitle()
        contentTextView.visibility = VISIBLE
        if (animate) {
            contentTextView.alpha = 0f
            contentTextView.animate().alpha(1f).setDuration(200).start()
        }
        // Once laid out open, the view asks its scrolling parent to show it.
        post(ViewActionRunnable(this, 4))
    }

    fun collapse(animate: Boolean) {
        isExpanded = false
        showTitle()
        if (animate) {
            // The content is set to GONE only when the fade ends, so it stays laid out and visible
            // while fading.
            contentTextView.animate().alpha(0f).setDuration(200)
                .withEndAction { contentTextView.visibility = GONE }.start()
        } else {
            contentTextView.visibility = GONE
        }
    }

    private fun showTitle() {
        // For a title of Help, this shows "Help ▼" when closed and "Help ▲" when open.
        titleTextView.text = "$title ${if (isExpanded) "▲" else "▼"}"
    }

    companion object {
        fun onPosted(view: DropdownTextView) {
            // The rectangle is in the view's own coordinates and covers the whole view, so its
            // ancestors scroll just enough to bring all of it on screen.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height))
        }
    }
}
