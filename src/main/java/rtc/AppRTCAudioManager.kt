/*
 * Chooses where call audio plays (speakerphone, earpiece or wired headset) and sets AudioManager's
 * speakerphone flag to match. The constructor reads a default device from preferences and
 * registers a receiver for headset plug events. Each event updates hasWiredHeadset and calls
 * updateAudioDeviceState, which rebuilds the available set, picks the headset if present or else
 * the default, and applies it. setDefaultAudioDevice changes the default and runs the same update.
 * Every entry point asserts it is on the main thread.
 */
package rtc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.preference.PreferenceManager
import android.util.Log
import com.bs.doostino.app.call.CallActivity
import org.webrtc.ThreadUtils

class AppRTCAudioManager(activity: CallActivity) {
    var hasWiredHeadset = false
    var selectedAudioDevice: AudioDevice? = null
    /**
     * This value is only remapped between speaker and headset on plug changes. The device actually
     * chosen depends only on hasWiredHeadset and defaultAudioDevice.
     */
    var userSelectedAudioDevice: AudioDevice? = null
    /**
     * The set is rebuilt on every update. When it differs from the new set, the device is
     * re-applied even if the chosen device is unchanged.
     */
    var audioDevices: HashSet<AudioDevice> = HashSet()
    val context: Context
    val audioManager: AudioManager
    @JvmField
    var defaultAudioDevice: AudioDevice
    /** Registered here; CallActivity unregisters it when it is destroyed. */
    val wiredHeadsetReceiver = WiredHeadsetReceiver()

    init {
        Log.d("AppRTCAudioManager", "ctor")
        ThreadUtils.checkIsOnMainThread()
        context = activity
        // "audio" is the value of Context.AUDIO_SERVICE.
        audioManager = activity.getSystemService("audio") as AudioManager
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver normally gets the current
        // plug state soon after registration. That delivery runs the first updateAudioDeviceState.
        activity.registerReceiver(wiredHeadsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        val state = AudioManagerState.UNINITIALIZED
        val useSpeakerphone = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("pref_speakerphone_key", "auto")
        Log.d("AppRTCAudioManager", "useSpeakerphone: $useSpeakerphone")
        // Only the exact string "false" selects the earpiece; "auto", "true" or any other value
        // gives SPEAKER_PHONE. Unlike setDefaultAudioDevice, this path does not check for
        // telephony hardware.
        defaultAudioDevice = if (useSpeakerphone == "false") {
            AudioDevice.EARPIECE
        } else {
            AudioDevice.SPEAKER_PHONE
        }
        Log.d("AppRTCAudioManager", "defaultAudioDevice: $defaultAudioDevice")
    }

    fun setDefaultAudioDevice(device: AudioDevice?) {
        ThreadUtils.checkIsOnMainThread()
        // EARPIECE falls back to SPEAKER_PHONE on devices without telephony. WIRED_HEADSET, NONE
        // and null only log an error and keep the old default, yet the update below still runs.
        when (device) {
            AudioDevice.SPEAKER_PHONE -> defaultAudioDevice = device

            AudioDevice.EARPIECE -> {
                defaultAudioDevice = if (context.packageManager.hasSystemFeature("android.hardware.telephony")) {
                    device
                } else {
                    AudioDevice.SPEAKER_PHONE
                }
            }

            else -> Log.e("AppRTCAudioManager", "Invalid default audio device selection")
        }
        Log.d("AppRTCAudioManager", "setDefaultAudioDevice(device=$defaultAudioDevice)")
        updateAudioDeviceState()
    }

    fun updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread()
        Log.d("AppRTCAudioManager", "--- updateAudioDeviceState: wired headset=$hasWiredHeadset")
        Log.d(
            "AppRTCAudioManager",
            "Device status: available=$audioDevices, selected=$selectedAudioDevice, user selected=$userSelectedAudioDevice"
        )
        // With a headset plugged in, only WIRED_HEADSET is available. Otherwise the speaker is
        // always available, and the earpiece only when telephony hardware exists.
        val newAudioDevices = HashSet<AudioDevice>()
        if (hasWiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET)
        } else {
            newAudioDevices.add(AudioDevice.SPEAKER_PHONE)
            if (context.packageManager.hasSystemFeature("android.hardware.telephony")) {
                newAudioDevices.add(AudioDevice.EARPIECE)
            }
        }
        val audioDeviceSetUpdated = audioDevices != newAudioDevices
        audioDevices = newAudioDevices
        // Carries the user's choice across plug changes. A speaker choice becomes the headset when
        // one is plugged in, and a headset choice reverts to the speaker when it is removed.
        if (hasWiredHeadset && userSelectedAudioDevice == AudioDevice.SPEAKER_PHONE) {
            userSelectedAudioDevice = AudioDevice.WIRED_HEADSET
        }
        if (!hasWiredHeadset && userSelectedAudioDevice == AudioDevice.WIRED_HEADSET) {
            userSelectedAudioDevice = AudioDevice.SPEAKER_PHONE
        }
        // A plugged-in wired headset takes precedence over the default device.
        val newAudioDevice = if (hasWiredHeadset) AudioDevice.WIRED_HEADSET else defaultAudioDevice
        if (newAudioDevice != selectedAudioDevice || audioDeviceSetUpdated) {
            Log.d("AppRTCAudioManager", "setAudioDeviceInternal(device=$newAudioDevice)")
            // A device may be missing from the set, for example an earpiece default from
            // preferences on a device without telephony. In that case the speakerphone flag is
            // left untouched, but selectedAudioDevice is still set.
            if (audioDevices.contains(newAudioDevice)) {
                when (newAudioDevice) {
                    AudioDevice.SPEAKER_PHONE -> {
                        if (!audioManager.isSpeakerphoneOn) {
                            audioManager.isSpeakerphoneOn = true
                        }
                    }

                    AudioDevice.EARPIECE -> {
                        if (audioManager.isSpeakerphoneOn) {
                            audioManager.isSpeakerphoneOn = false
                        }
                    }

                    AudioDevice.WIRED_HEADSET -> {
                        if (audioManager.isSpeakerphoneOn) {
                            audioManager.isSpeakerphoneOn = false
                        }
                    }

                    else -> Log.e("AppRTCAudioManager", "Invalid audio device selection")
                }
            }
            selectedAudioDevice = newAudioDevice
            Log.d("AppRTCAudioManager", "New device status: available=$audioDevices, selected=$newAudioDevice")
        }
        Log.d("AppRTCAudioManager", "--- updateAudioDeviceState done")
    }

    enum class AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        NONE
    }

    enum class AudioManagerState {
        UNINITIALIZED,
        PREINITIALIZED,
        RUNNING
    }

    inner class WiredHeadsetReceiver : BroadcastReceiver() {
        val statePlugged = 1
        val hasMic = 1

        override fun onReceive(context: Context?, intent: Intent) {
            val state = intent.getIntExtra("state", 0)
            val microphone = intent.getIntExtra("microphone", 0)
            val name = intent.getStringExtra("name")
            val action = intent.action
            // Any non-zero state logs as "plugged", but only state 1 counts as a headset below.
            // The microphone flag is only logged.
            val plugState = if (state == 0) "unplugged" else "plugged"
            val micState = if (microphone == hasMic) "mic" else "no mic"
            val initialStickyBroadcast = isInitialStickyBroadcast
            Log.d(
                "AppRTCAudioManager",
                "WiredHeadsetReceiver.onReceive: a=$action, s=$plugState, m=$micState, n=$name, sb=$initialStickyBroadcast"
            )
            hasWiredHeadset = state == statePlugged
            updateAudioDeviceState()
        }
    }
}
