/*
 * Each invocation makes a new audio source from the client's factory with empty constraints.
 */
package rtc

import app.call.webrtc.WebRtcClient
import org.webrtc.AudioSource
import org.webrtc.MediaConstraints

class LocalAudioSourceInitializer(val client: WebRtcClient) : () -> AudioSource {

    override fun invoke(): AudioSource {
        return client.peerConnectionFactory.createAudioSource(MediaConstraints())
    }
}
