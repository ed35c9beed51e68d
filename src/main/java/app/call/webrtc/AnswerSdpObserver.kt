package app.call.webrtc

import com.bs.doostino.app.model.MessageModel
import com.bs.doostino.app.myApplication
import org.webrtc.SessionDescription
import sdp.EmptySdpObserver

/**
 * Receives the answer created for an incoming offer: sets it as the local description and sends
 * it to the caller as a "create_answer" message (the server relays it as "answer_received").
 */
class AnswerSdpObserver(private val client: WebRtcClient, private val callerName: String) : EmptySdpObserver() {
    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        client.target = callerName
        client.peerConnection?.setLocalDescription(EmptySdpObserver(), sessionDescription)
        myApplication.sendMessage(
            MessageModel("create_answer", client.userId, callerName, sessionDescription?.description)
        )
    }
}
