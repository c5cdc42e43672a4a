/*
 * Holds one shared MainConnectStatusManager instance, separate from
 * VpnConnectStatusManager.instance.
 */
package com.ixvonia.ui.personal.device.vpn.connect_status

class MainConnectStatusManager : VpnConnectStatusManager() {
    companion object {
        val instance: MainConnectStatusManager = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = MainConnectStatusManager()
    }
}
