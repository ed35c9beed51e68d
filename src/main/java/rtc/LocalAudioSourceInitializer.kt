package rtc

import org.webrtc.AudioSource
import org.webrtc.MediaConstraints

/**
 * Each call makes a new audio source with empty media constraints.
 */
class LocalAudioSourceInitializer(val client: RtcClient) : () -> AudioSource {

    override fun invoke(): AudioSource {
        return client.peerConnectionFactory.createAudioSource(MediaConstraints())
    }
}
