package com.ixvonia.sdk.petphone.audio.player

/**
 * Callbacks of the device audio player.
 */
interface IAudioPlayListener {
    /**
     * Playback position of the current audio, in ms.
     */
    fun onAudioPlayPositionChanged(position: Long)

    /**
     * Audio mixing state and reason as reported by the audio engine.
     */
    fun onAudioPlayStateChanged(state: Int, reasonCode: Int)

    fun onAudioRouteChanged(routing: Int)

    /**
     * -1 remote left, 0 local joined, 1 remote joined, 2 error.
     */
    fun onChannelStateChange(state: Int, reason: Int)
}
