package dialogs

import app.imageload.ItemTouchSwipeHelper
import app.privatechat.actions.DeleteRoomAction
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.std.ichat.app.R

/**
 * A message request was swiped away: asks whether to delete it. The row comes back first, and is
 * removed only once the delete succeeds (DeleteRoomAction).
 */
class NegativeDialogCallback(private val fragment: UserPrivateChatFragment, private val kind: Int) : ItemTouchSwipeHelper.Listener {
    override fun onItemClick(position: Int) {
        if (position < 0 || position >= fragment.adapter.items.size) return
        val room = fragment.adapter.items[position]
        fragment.adapter.notifyItemChanged(position)
        AppHelper.showDialogWithButtons(
            fragment.requireActivity(),
            "حذف درخواست",
            "فعلا نه",
            null,
            "درخواست پیام",
            "درخواست پیام ${room.members[0].name} حذف بشه؟",
            DeleteRoomAction(fragment, room, position),
            null,
            null,
            R.drawable.dialog_warning,
            null
        )
    }
}
