/*
 * Suspending extension on the detail fragment that forwards to WifiConnectMonitor.checkMode.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.ui.common.socket.WifiConnectMonitor

suspend fun BaseDeviceDetailFragment.checkWifiMode() {
    WifiConnectMonitor.checkMode()
}
