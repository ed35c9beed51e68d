package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import android.view.View

class RoomClickListener(
    private val action: (pos: Int) -> Unit,
    private val holder: RecyclerView.ViewHolder,
) :
    View.OnClickListener {
    /**
     * holder.bindingAdapterPosition is read when the click happens, not when the listener is attached.
     */
    override fun onClick(view: View?) {
        action(holder.bindingAdapterPosition)
    }
}
