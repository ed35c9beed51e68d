/*
 * Reacts to peer connection events for a CallActivity. Incoming remote video is drawn into the
 * activity's remoteView, and a DISCONNECTED state tears down the activity's client and closes the
 * screen. Each gathered ICE candidate is packed into a map and sent as an ice_candidate message
 * through myApplication. The remaining events are only logged under the activity's tag.
 */
package app.call.listeners

import android.util.Log
import rtc.SimplePeerConnectionObserver
import com.bs.doostino.app.call.CallActivity
import com.bs.doostino.app.model.MessageModel
import com.bs.doostino.app.myApplication
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

class CallListener(val activity: CallActivity) :
    SimplePeerConnectionObserver() {
    override fun onAddStream(mediaStream: MediaStream?) {
        // Only the first video track of the stream is attached; a null stream or one without video
        // tracks leaves remoteView untouched.
        mediaStream?.videoTracks?.firstOrNull()?.addSink(activity.binding.remoteView)
        Log.d(activity.tag, "onAddStream: $mediaStream")
    }

    override fun onAddTrack(
        rtpReceiver: RtpReceiver?,
        mediaStreams: Array<out MediaStream>?
    ) {
        Log.d(activity.tag, "onAddTrack: $rtpReceiver")
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
        super.onConnectionChange(newState)
        // Only DISCONNECTED ends the call here; other states such as FAILED or CLOSED just pass to
        // the superclass.
        if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
            activity.webRtcClient?.disconnect()
            activity.finish()
        }
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
        Log.d(activity.tag, "onDataChannel: $dataChannel")
    }

    override fun onIceCandidate(candidate: IceCandidate?) {
        val webRtcClient = activity.webRtcClient
        webRtcClient?.peerConnection?.addIceCandidate(candidate)
        // With a null candidate all three values are null, yet the message is still built and
        // sent.
        val map = hashMapOf<String, Any?>(
            Pair(
                "sdpMid",
                candidate?.sdpMid
            ),
            Pair(
                "sdpMLineIndex",
                candidate?.sdpMLineIndex
            ),
            Pair(
                "sdpCandidate",
                candidate?.sdp
            )
        )

        com.bs.doostino.app.myApplication.sendMessage(
            MessageModel(
                "ice_candidate",
                activity.userId,
                activity.name,
                map
            )
        )
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        Log.d(activity.tag, "onIceConnectionChange: $newState")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Log.d(activity.tag, "onIceConnectionReceivingChange: $receiving")
    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
        Log.d(activity.tag, "onRemoveStream: $mediaStream")
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
        Log.d(activity.tag, "onSignalingChange: $newState")
    }
}
