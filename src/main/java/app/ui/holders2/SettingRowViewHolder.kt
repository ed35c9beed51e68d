/*
 * Holds one inflated setting row view for the RecyclerView and adds no behaviour of its own.
 */
package app.ui.holders2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SettingRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
