/*
 * Thin facade that lets callers drive a MusicManager's playback, position queries and speakerphone
 * without touching the manager directly.
 */
package com.ixvonia.sdk.petphone.audio.player

class AudioPlayEngine(val manager: MusicManager) {

    /**
     * Goes through the companion, which stops any current track and starts this one after a delay.
     */
    fun startAudioPlay(filePath : String , cycle : Int , startPos : Int){
        MusicManager.playMusic(manager , filePath , cycle , startPos)
    }

    fun stopAudioPlay(){
        manager.stop()
    }

    fun pauseAudioPlay(){
        manager.pause()
    }

    fun resumeAudioPlay(){
        manager.resume()
    }

    fun getAudioPlayDuration(): Int {
        return manager.getDuration()
    }

    fun getAudioPlayCurrentPosition(): Int {
        return manager.getCurrentPosition()
    }

    fun setEnableSpeakerphone(enabled: Boolean){
        manager.setSpeakerphoneEnabled(enabled)
    }

}
