/*
 * Dispatches a view click by a type code: type 0 calls owner as an (Int) -> Unit with the holder's
 * adapter position, and any other type toggles the call microphone. The toggle flips the
 * activity's aBoolean flag, swaps the mic button icon to match, and then applies the new flag to
 * the WebRTC audio track, so the flag, icon and track stay in step.
 */
package admin.avatars

import android.view.View
import com.bs.doostino.app.call.CallActivity
import com.std.ichat.app.R
import app.databinding.ActivityCallBinding

class ChatControlClickListener(
    private val owner: Any,
    private val type: Int,
    private val arg: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (owner as (Int) -> Unit)(
                    (arg as RoomViewHolder).bindingAdapterPosition
                )
            }
            else -> {
                // For any non-zero type, owner must be a CallActivity and arg a ActivityCallBinding, or
                // these casts throw.
                val activity = owner as CallActivity
                val binding = arg as ActivityCallBinding

                // Toggle the microphone and update the button icon
                if (activity.aBoolean) {
                    activity.aBoolean = false
                    binding.micButton.setImageResource(
                        R.drawable.ic_baseline_mic_off_24
                    )
                } else {
                    activity.aBoolean = true
                    binding.micButton.setImageResource(
                        R.drawable.ic_baseline_mic_24
                    )
                }

                // If webRtcClient or its audioTrack is null, only the flag and the icon change.
                activity.webRtcClient?.let {
                    it.audioTrack?.setEnabled(activity.aBoolean)
                }
            }
        }
    }
}
