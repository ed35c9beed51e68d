package app.ui.holder

import android.view.View

class RoomClickListener(
    private val action: (pos: Int) -> Unit,
    private val holder: ChatRoomViewHolder,
) :
    View.OnClickListener {
    /**
     * holder.g() is read when the click happens, not when the listener is attached.
     */
    override fun onClick(view: View?) {
        action(holder.g())
    }
}
