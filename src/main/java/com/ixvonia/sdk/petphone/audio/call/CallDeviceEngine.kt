/*
 * Exposes only speakerphone switching from the wrapped call manager.
 */
package com.ixvonia.sdk.petphone.audio.call

import com.ixvonia.sdk.tracker.AgoraCallManager

class CallDeviceEngine(val manager: AgoraCallManager) {

    fun setEnableSpeakerphone(enabled: Boolean){
        manager.setSpeakerphone(enabled)
    }

}
