/*
 * Serves several screens with one click listener, with the action chosen by the id given at
 * construction. The target is cast to the type that the id expects, so a mismatched pair throws
 * ClassCastException on click. Id 0 closes the location picker, 1 shows a message on MainActivity,
 * 2 closes a bottom sheet, 3 answers an incoming call, 4 toggles a DropdownTextView, and any other
 * id opens the admin chat for a profile.
 */
package app.bottomsheet

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.call.webrtc.AnswerSdpObserver
import app.profile3.UserProfilePopup
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.extra.DropdownTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import sdp.EmptySdpObserver
import org.webrtc.MediaConstraints
import org.webrtc.SessionDescription

class ViewClickListener(
    private val target: KeyEvent.Callback,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(p1: View) {
        when (id) {
            0 -> {
                val a = target as LocationPickerDialog
                a.locationClient?.run {
                    // If the client exists but the callback is null, this throws before the dialog
                    // is dismissed; with no client, the dialog is dismissed directly.
                    val listener = a.locationCallback ?: throw NullPointerException("Listener must not be null")
                    removeLocationUpdates(listener)
                }
                a.dismiss()
            }
            1 -> {
                // Shows a fixed message on the main activity.
                ViewUtils.showMessage(
                    target as MainActivity,
                    "\u0627\u0644\u0627\u0646 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0633\u06a9\u0647 \u0647\u062f\u06cc\u0647 \u0628\u06af\u06cc\u0631\u06cc\u2764\ufe0f"
                )
            }
            2 -> {
                val a = target as BottomSheetDialog
                a.dismiss()
            }
            3 -> {
                val a = target as CallActivity
                try {
                    // Errors from stopping the player are ignored so that the call setup still
                    // runs.
                    AppHelper.mediaPlayer.stop()
                } catch (e: Exception) {
                }
                // If messageModel or its data is null, data.toString() yields the text "null",
                // which then becomes the offer description.
                val data = a.messageModel?.data
                val binding = a.binding
                val localView = binding.localView
                // Both renderers are initialized before the local one is attached.
                a.webRtcClient?.initRenderer(localView)
                a.webRtcClient?.initRenderer(binding.remoteView)
                a.webRtcClient?.attachLocalRenderer(localView)
                val description = SessionDescription(SessionDescription.Type.OFFER, data.toString())
                // The remote offer is set before the answer is created, since the answer is built
                // against it.
                a.webRtcClient?.peerConnection?.setRemoteDescription(EmptySdpObserver(), description)
                val name = a.messageModel?.name
                a.name = name
                a.webRtcClient?.let { client ->
                    val callerName = name!!
                    val constraints = MediaConstraints()
                    // Asks the answer to receive video from the caller.
                    constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
                    client.peerConnection?.createAnswer(AnswerSdpObserver(client, callerName), constraints)
                }
                a.binding.remoteViewLoading.visibility = View.GONE
                ViewUtils.hide(a.binding.calling)
                a.binding.callLayout.visibility = View.VISIBLE
                a.binding.fabEndCall.visibility = View.VISIBLE
                a.binding.bar.visibility = View.VISIBLE
                a.onCallStarted()
            }
            4 -> {
                (target as DropdownTextView).run {
                    // Collapses an expanded view and expands a collapsed one, passing true in both
                    // cases.
                    if (isExpanded) {
                        if (isExpanded) {
                            collapse(true)
                        }
                    } else if (!isExpanded) {
                        expand(true)
                    }
                }
            }
            else -> {
                val a = target as UserProfilePopup
                a.context.startActivity(Intent(a.context, AdminUserChatActivity::class.java).apply {
                    // The profile is passed to the chat screen under the "Profile" extra key.
                    putExtra("Profile", a.profile)
                })
            }
        }
    }
}
