package com.ixvonia.ui.personal.device.u5.detail

import com.ixvonia.ui.common.socket.WifiConnectMonitor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** On pull-to-refresh: whether the phone is on the router's Wi-Fi is checked again. */
suspend fun DeviceDetailFragment.loadRefreshTask() {
    WifiConnectMonitor.checkMode()
}

/**
 * While the page shows, the router's answers over the socket (network and SIM state) reach the
 * view model, and the router's state (network, connected devices) is asked for every 5 s: over
 * its web API on its Wi-Fi, else over the socket.
 */
suspend fun initDataLoop(fragment: DeviceDetailFragment) = coroutineScope {
    launch { fragment.viewModel.startCollect() }
    while (isActive) {
        fragment.viewModel.queryHomeInfo()
        delay(5000)
    }
}
