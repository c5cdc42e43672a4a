package com.ixvonia.ui.personal.device.sim_card

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.OldLocalSocketSender

/**
 * Holds the data channel picked on the screen and sends it to the device. The current state is
 * requested when created; G2SimCardStateRsp and G2SimCardSetRsp reach the screen through its
 * socket message collector.
 */
class SimCardSetViewModel : BaseViewModel() {

    /**
     * Data channels as the device numbers them: 0 cloud SIM, 1 SIM1, 2 SIM2.
     */
    enum class SIM(val channel: Int) {
        CLOUDSIM(0),
        SIM1(1),
        SIM2(2)
    }

    private var mode: SIM = SIM.CLOUDSIM

    init {
        OldLocalSocketSender.getSimCardState()
    }

    fun setSimMode(mode: SIM) {
        this.mode = mode
    }

    fun currentMode(): SIM {
        return mode
    }

    /**
     * Switches the data channel; both SIM slots stay enabled.
     */
    fun setSimCard(mode: SIM) {
        OldLocalSocketSender.setSimCardState(mode.channel, 1, 1)
    }
}
