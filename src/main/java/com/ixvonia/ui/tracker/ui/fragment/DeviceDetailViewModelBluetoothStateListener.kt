/*
 * Starts tracker location upload when Bluetooth turns on and stops it when Bluetooth turns off.
 */
package com.ixvonia.ui.tracker.ui.fragment

/**
 * 蓝牙状态监听：打开时开始上报追踪器位置，关闭时停止。
 */
internal class DeviceDetailViewModelBluetoothStateListener(
    private val viewModel: DeviceDetailViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (isOpen) {
            viewModel.startUploadTrackerLocation()
        } else {
            viewModel.stopUploadTrackerLocation()
        }
    }
}
