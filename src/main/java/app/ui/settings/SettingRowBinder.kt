/*
 * Binds one admin setting to a list row: it finds the title and value text views, shows the
 * setting's key and a formatted value, and makes the row open an edit dialog. The dialog's confirm
 * action hands the setting and the typed text to SettingSaveListener, which starts the server
 * update. A row layout that lacks any expected child view fails with an exception naming that
 * view's resource.
 */
package app.ui.settings

import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.holder.RoomClickListener
import app.ui.holders2.SettingRowViewHolder
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.myApplication
import android.view.View
import androidx.viewbinding.ViewBindings
import com.std.ichat.app.R
import java.text.DecimalFormat

internal class SettingRowBinder(
    private val activity: AdminSettingActivity,
) : Function3<SettingRowViewHolder, Int, AppSettingResponse.Result, Unit> {
    override fun invoke(holder: SettingRowViewHolder, position: Int, setting: AppSettingResponse.Result) {
        with(holder) {
            with(itemView) {
                // Id of the view looked up last, reported when it is missing
                var id = R.id.linearLayout
                // The lookups are nested so that the first missing view leaves its id in id for
                // the exception at the end; all three views must exist before anything is written
                // to the row.
                if ((ViewBindings.findChildViewById<View>(this, R.id.linearLayout) as LinearLayout?) != null) {
                    // Smart-casts itemView so that the later lookups search it as a
                    // ConstraintLayout; any other root type throws ClassCastException here.
                    this as ConstraintLayout
                    id = R.id.txtTitle
                    val txtTitle = ViewBindings.findChildViewById<View>(this, R.id.txtTitle) as TextView?
                    if (txtTitle != null) {
                        id = R.id.txtValue
                        val txtValue = ViewBindings.findChildViewById<View>(this, R.id.txtValue) as TextView?
                        if (txtValue != null) {
                            txtTitle.text = setting.key
                            txtValue.text =
                                when (setting.value) {
                                    is Number -> {
                                        // Numbers are rounded to whole values with grouping, e.g.
                                        // 1234567.6 becomes 1,234,568 when the locale groups with
                                        // commas; value types other than numbers and strings show
                                        // as empty text.
                                        DecimalFormat("#,##0").format(setting.value)
                                    }
                                    is String -> {
                                        setting.value.toString()
                                    }
                                    else -> ""
                                }
                            setOnClickListener(
                                RoomClickListener({ position: Int ->
                                    myApplication.settings!!.getOrNull(position)?.let {
                                        val view = LayoutInflater.from(
                                            activity
                                        ).inflate(R.layout.dialog_admin_setting, null)
                                        val editText = view.findViewById<EditText>(R.id.editText)
                                        editText.setText(
                                            when (it.value) {
                                                is Number -> {
                                                    DecimalFormat("#,##0").format(it.value)
                                                }

                                                is String -> {
                                                    it.value.toString()
                                                }

                                                else -> ""
                                            }
                                        )

                                        // Numeric settings get a number keyboard; string settings
                                        // keep the layout's own input type.
                                        if (it.value is Number) {
                                            editText.inputType = InputType.TYPE_CLASS_NUMBER
                                        }
                                        val alert = AppHelper.createStyledDialog(
                                            activity,
                                            view,
                                            it.key,
                                            "تایید",
                                            "انصراف",
                                            SettingSaveListener(activity, it, editText),
                                        )
                                        alert.show()
                                    }
                                }, holder),
                            )
                            // Returning here is the only way to skip the exception below.
                            return
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            }
        }
    }
}
