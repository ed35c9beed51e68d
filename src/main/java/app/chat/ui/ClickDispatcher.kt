/*
 * Routes View clicks by kind, casting owner and payload to the types that kind expects. Kind 0
 * starts the storage-permission flow for a chat room in ChatListFragment; every other kind passes
 * a holder's adapter position to an (Int) -> Unit callback.
 */
package app.chat.ui

import android.os.Build
import android.view.View
import com.github.florent37.runtimepermission.RuntimePermission
import app.ui.holders2.DefaultViewHolder
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.viewholder.user.UserVisitViewHolder

internal class ClickDispatcher(
    private val owner: Any,
    private val kind: Int,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The room is stored on the fragment before the request, so it is already set when
            // FilePermissionCallback runs.
            0 -> {
                val f: ChatListFragment = owner as ChatListFragment
                val room = payload as ChatRoom
                if (f.popupMenu != null) {
                    f.popupMenu?.dismiss()
                }
                f.selectedRoom = room
                var permissionsRequired: MutableList<String?>? = mutableListOf(
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                // From API 33 on, the media-specific permissions replace READ_EXTERNAL_STORAGE
                // instead of being added to it.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionsRequired = mutableListOf(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_AUDIO"
                    )
                }
                val permissionRequest = RuntimePermission.askPermission(f.requireActivity())
                permissionRequest.request(permissionsRequired)
                permissionRequest.ask(
                    FilePermissionCallback(f)
                )
            }
            1 -> {
                val cb = owner as (Int) -> Unit
                val holder = payload as DefaultViewHolder
                // The position is read at click time, so it follows moves in the list; it is
                // RecyclerView.NO_POSITION (-1) when the holder is not bound.
                cb(holder.bindingAdapterPosition)
            }
            else -> {
                val cb = owner as (Int) -> Unit
                val holder = payload as UserVisitViewHolder
                cb(holder.bindingAdapterPosition)
            }
        }
    }
}
