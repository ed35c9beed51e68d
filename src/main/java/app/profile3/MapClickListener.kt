/*
 * Opens the shown profile's location in a map app through a geo: URI, then dismisses the popup;
 * with showOnMap false the tap does nothing.
 */
package app.profile3

import android.content.Intent
import android.net.Uri
import android.view.View
import java.util.Locale

class MapClickListener(
    val showOnMap: Boolean,
    val profile: UserProfilePopup
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (showOnMap) {
            // Locale.ENGLISH keeps "." as the decimal mark, so x 35.7, y 51.4 and name N give
            // geo:35.700000,51.400000?z=18&q=35.700000,51.400000 (N).
            val uri = String.format(
                Locale.ENGLISH,
                "geo:%f,%f?z=%d&q=%f,%f (%s)",
                profile.profile!!.location.x,
                profile.profile!!.location.y,
                18,
                profile.profile!!.location.x,
                profile.profile!!.location.y,
                profile.profile!!.getName()
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            profile.context?.startActivity(mapIntent)
            profile.dismiss()
        }
    }
}
