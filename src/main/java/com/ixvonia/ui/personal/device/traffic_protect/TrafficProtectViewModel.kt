package com.ixvonia.ui.personal.device.traffic_protect

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.OldLocalSocketSender

/**
 * Asks the device for its traffic protect state when created; the G2TrafficProtectStateRsp reply
 * reaches the screen through its socket message collector.
 */
class TrafficProtectViewModel : BaseViewModel() {

    init {
        OldLocalSocketSender.getTrafficProtectState()
    }

    /**
     * state 1 turns traffic protect on, 0 turns it off.
     */
    fun trafficProtectSet(state: Int) {
        OldLocalSocketSender.setTrafficProtectState(state)
    }
}
