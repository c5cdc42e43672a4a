package com.ixvonia.ui.personal.device.vpn.connect_status

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.OldLocalSocketSender

/** The VPN on the device: the requests the VPN status screen sends over the device socket. */
class VPNConnectStatusViewModel : BaseViewModel() {

    override fun start() {
    }

    fun openVpn(zoneCode: String) = OldLocalSocketSender.openVPN(zoneCode)

    fun closeVpn() = OldLocalSocketSender.closeVPN()

    /** Asks the device to pack its VPN log, with the user's [describe]tion of the problem. */
    fun getVpnLog(describe: String) = OldLocalSocketSender.extractVpnLog(describe)

    fun getDeviceSupportInfo() = OldLocalSocketSender.getSupportInfo()
}
