package links

import android.content.Intent
import android.net.Uri

/** Intents that open a web address in whatever app handles it (browser, store). */
object UrlIntents {
    @JvmStatic
    fun forUrl(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
