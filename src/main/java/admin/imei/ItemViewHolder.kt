/*
 * Bare RecyclerView holder with no fields; ActionClickListener reads its adapter position.
 */
package admin.imei

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
