/*
 * Sends a click to one of three behaviours chosen by an integer type, casting the untyped target
 * and data to what that branch expects. Type 0 opens a dialog to rename a group chat room. Type 1
 * switches a call's audio output between earpiece and speaker. Any other value passes the clicked
 * row's adapter position to a callback. If the target or data does not match the given type, the
 * click fails with a ClassCastException.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import rtc.AppRTCAudioManager
import app.databinding.ActivityCallBinding
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.viewholder.user.UserVisitViewHolder
import com.std.ichat.app.R

/**
 * Click listener whose behaviour is selected by [type].
 */
class ActionClickListener(
    private val target: Any,
    private val type: Int,
    private val data: Any
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val owner = target as ChatListFragment
                val room = data as ChatRoom

                owner.popupMenu?.dismiss()

                val dialogView = LayoutInflater.from(owner.requireContext())
                    .inflate(R.layout.dialog_admin_setting, null)
                val editText = dialogView.findViewById<EditText>(R.id.editText)
                editText.setText(room.topic)
                val builder =
                    AppHelper.createStyledDialog(
                        owner.requireContext(),
                        dialogView,
                        "ویرایش نام گروه",
                        "تایید",
                        "انصراف",
                        GroupNameEditListener(owner, room, editText)
                    )
                builder.show()
            }

            1 -> {
                val owner = target as CallActivity
                val binding = data as ActivityCallBinding

                val switchAudio = owner.audioRouter

                val imageView = binding.audioOutputButton

                // isReady works as the speaker flag here: true means the speaker is active, so a
                // click switches to the earpiece and clears the flag. The flag and the icon must
                // change together to stay in step.
                if (owner.isReady)
                {
                    owner.isReady = false
                    imageView.setImageResource(R.drawable.ic_baseline_hearing_24)
                    switchAudio.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.EARPIECE)
                }
                else
                {
                    owner.isReady = true
                    imageView.setImageResource(R.drawable.ic_baseline_speaker_up_24)
                    switchAudio.setDefaultAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE)
                }
            }

            else -> {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was
                // removed before the click; the value is passed on unchanged.
                val holder = data as UserVisitViewHolder
                (target as (Int) -> Unit).invoke(holder.bindingAdapterPosition)
            }
        }
    }
}
