/*
 * Each method forwards one request to OldLocalSocketSender and returns nothing. Replies come back
 * as socket messages that ConnectedListActivity handles, so nothing here holds state about
 * devices.
 */
package com.ixvonia.ui.personal.device.connected_list

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender

class ConnectedListViewModel : BaseViewModel() {
    var deviceRepository: DeviceRepository = DeviceRepository()

    fun connectedDeviceInfo() {
        OldLocalSocketSender.getConnectedDeviceInfo()
    }

    fun getAuthInfo(deviceImei: String) {
        OldLocalSocketSender.getAuthInfo(deviceImei)
    }

    fun addDeviceToBlackList(mac: String) {
        OldLocalSocketSender.addDeviceToBlackList(mac)
    }

    override fun start() {
    }

}
