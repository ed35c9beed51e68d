package sdp

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * An SdpObserver that ignores every result, for descriptions whose outcome nobody waits for.
 */
open class EmptySdpObserver : SdpObserver {
    override fun onCreateSuccess(sessionDescription: SessionDescription?) {}

    override fun onSetSuccess() {}

    override fun onCreateFailure(error: String?) {}

    override fun onSetFailure(error: String?) {}
}
