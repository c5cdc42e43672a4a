package com.ixvonia.ui.personal.device.vpn.country_list

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.OldLocalSocketSender

/** The VPN zones the device offers: asked over the device socket, answered by VPNCountryListRsp. */
class VPNCountryListViewModel : BaseViewModel() {

    override fun start() {
        OldLocalSocketSender.getVPNCountryList()
    }
}
