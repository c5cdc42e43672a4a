package com.ixvonia.sdk.petphone.audio.call

/**
 * 通话状态回调
 */
interface ICallListener {
    /**
     * @param state -1 对端离开, 0 本端加入频道, 1 远端加入频道, 2 出错
     */
    fun onCallStateChange(state: Int, reasonCode: Int)

    fun onAudioRouteChanged(routing: Int)
}
