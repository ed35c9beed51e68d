package app.imageload

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit that would leave the text with more than maxLines lines.
 */
class MaxLinesInputFilter(private val maxLines: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        return if (result.count { it == '\n' } + 1 > maxLines) "" else null
    }
}
