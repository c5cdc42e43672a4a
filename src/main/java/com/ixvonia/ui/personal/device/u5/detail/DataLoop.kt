package com.ixvonia.ui.personal.device.u5.detail

import com.ixvonia.ui.common.socket.WifiConnectMonitor

/** On pull-to-refresh: whether the phone is on the router's Wi-Fi is checked again. */
suspend fun DeviceDetailFragment.loadRefreshTask() {
    WifiConnectMonitor.checkMode()
}

/** While the page shows, the router's answers over the socket (network and SIM state) reach the view model. */
suspend fun initDataLoop(fragment: DeviceDetailFragment) {
    fragment.viewModel.startCollect()
}
