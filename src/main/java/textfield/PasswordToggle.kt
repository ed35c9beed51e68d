package textfield

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/**
 * Show/hide toggle of a password field. adminpayment.ActionClickListener flips the field's masking
 * on a click and then calls refresh(), which marks the toggle icon activated while the text shows.
 */
class PasswordToggle(val passwordField: EditText?, private val icon: ImageView?) {
    fun refresh() {
        icon?.isActivated = passwordField?.transformationMethod !is PasswordTransformationMethod
    }
}
