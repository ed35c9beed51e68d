/*
 * Makes a text link clickable by passing its URLSpan's url to a UrlHandler. The super call keeps
 * the default link colour, while the underline follows the flag.
 */
package app.imageload

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class LinkSpan(val callback: UrlHandler, private val span: URLSpan,private val underlined:Boolean) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback(span.url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
    }
}
