/*
 * Wraps a String callback as a one-argument Kotlin Lambda whose invoke forwards the url.
 */
package app.imageload

import kotlin.jvm.internal.Lambda

class UrlHandler(private val callback: (String)-> Unit) : Lambda<Unit>(1), (String) -> Unit{
    override fun invoke(url: String) {
        callback.invoke(url)
    }
}
