/*
 * Creates a setting row holder by inflating the row layout with the parent's context; the view
 * type argument is not used.
 */
package app.ui.settings

import android.view.ViewGroup
import android.view.LayoutInflater
import app.ui.holders2.SettingRowViewHolder
import com.std.ichat.app.R

internal object SettingRowViewHolderFactory : Function2<ViewGroup, Int, SettingRowViewHolder> {
    override fun invoke(p1: ViewGroup, p2: Int): SettingRowViewHolder = SettingRowViewHolder(LayoutInflater.from(p1.context).inflate(R.layout.view_admin_setting_list_row, p1, false))
}
