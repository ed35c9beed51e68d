/*
 * Builds a notice row holder by inflating view_notice_message_row against the parent without
 * attaching it; the view type argument is ignored.
 */
package app.notifications

import android.view.ViewGroup
import android.view.LayoutInflater
import app.ui.holders2.SettingRowViewHolder
import com.std.ichat.app.R

object NoticeMessageFactory :
    (ViewGroup, Int) -> SettingRowViewHolder {
    override fun invoke(parent: ViewGroup, type: Int): SettingRowViewHolder =
        SettingRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_notice_message_row, parent, false))
}
