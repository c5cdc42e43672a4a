/*
 * Maps Bluetooth on/off changes to the presenter: true starts tracker location uploads, false
 * stops them.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

// mBluetoothStateReceiver 的蓝牙开关状态回调
internal class BluetoothStateHandler(private val presenter: DeviceDetailFragmentPresenter) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        if (state) {
            presenter.startUploadTrackerLocation()
        } else {
            presenter.stopUploadTrackerLocation()
        }
    }
}
