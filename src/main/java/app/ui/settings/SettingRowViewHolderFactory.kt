package app.ui.settings

import android.view.ViewGroup
import androidx.camera.core.impl.r2_2
import app.ui.holders.SettingRowHolder
import com.std.ichat.app.R

/**
 * Creates every settings row from the same layout, whatever the view type passed in.
 */
internal object SettingRowViewHolderFactory : Function2<ViewGroup, Int, SettingRowHolder> {
    /**
     * The parent is passed so the row gets its layout params, but the row is not attached to it
     * here.
     */
    override fun invoke(p1: ViewGroup, p2: Int): SettingRowHolder = SettingRowHolder(r2_2.b(p1, R.layout.view_admin_setting_list_row, p1, false, "inflate(...)"))
}
