package com.ixvonia.ui.personal.device

import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.OldLocalSocketSender

/**
 * The hotspot name and password that [EditWifiActivity] sets: sent to the device over the local
 * socket, whose answer comes back through [Callbacks].
 */
class EditWifiViewModel : BaseViewModel() {

    fun resetDeviceWifi(ssid: String, password: String, callbacks: Callbacks) {
        OldLocalSocketSender.setWifi(ssid, password, callbacks)
    }
}
