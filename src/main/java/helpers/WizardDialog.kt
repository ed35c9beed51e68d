package helpers

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.std.ichat.app.R

/**
 * The help of the profile page: what each field is for and what gets the profile seen.
 */
class WizardDialog(private val activity: Activity) {

    /** The activity the help is shown over. */
    var owner: Activity? = null

    fun show() {
        val host = owner ?: activity
        AlertDialog.Builder(host)
            .setTitle(R.string.profile_help_title)
            .setMessage(R.string.profile_help_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
