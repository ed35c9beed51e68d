package app.ui.settings

import android.view.View
import android.widget.EditText
import app.api.ApiClient
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.model.AppSettingResponse

/**
 * Saves one setting when the dialog's confirm button is pressed.
 */
internal class SettingSaveListener(
    private val activity: AdminSettingActivity,
    private val setting: AppSettingResponse.Result,
    private val input: EditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog also calls this with null when it is cancelled: then nothing is saved.
        if (v == null) return
        // Sends the field's text as it stands at click time, unparsed, under the setting's key.
        ApiClient
            .getService(activity)
            .AdminSetSetting(
                setting.key,
                input.text.toString()
            ).enqueue(SettingSaveCallback(activity))
    }
}
