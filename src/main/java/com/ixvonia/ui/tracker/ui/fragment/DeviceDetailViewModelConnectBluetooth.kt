/*
 * Advances the search step on Bluetooth connect, but only in mode 2.
 */
package com.ixvonia.ui.tracker.ui.fragment

/**
 * 连接蓝牙回调：模式2下更新搜索步骤。
 */
internal fun DeviceDetailViewModel.connectBluetoothStep() {
    if (curMode == 2) {
        searchModeHelper.setStepByBluetoothConnectState(true)
    }
}
