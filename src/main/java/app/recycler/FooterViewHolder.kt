/*
 * RecyclerView holder that only wraps its item view, with no view-type constant.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
