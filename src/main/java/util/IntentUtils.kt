package util

import android.content.Intent
import android.net.Uri

object IntentUtils {
    /** An intent that opens [url] in the app that handles it (the store's page, a browser). */
    @JvmStatic
    fun viewUrl(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
