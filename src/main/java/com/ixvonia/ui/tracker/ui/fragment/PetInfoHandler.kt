/*
 * When device info arrives and a view is attached, shows it, saves it to the database, queries the
 * device position with false, and loads fences for the view model's mac. Any other result only
 * dismisses loading.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo

/**
 * 设备信息获取成功回调
 */
internal class PetInfoHandler(private val viewModel: DeviceDetailViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (viewModel.mView != null && it is TrackerDeviceInfo) {

            viewModel.mView?.showPetInfo(it)

            viewModel.saveSceneDeviceInfo2Db(it)
            viewModel.queryDevicePosition(false)
            viewModel.getFences(viewModel.mac)
        } else {
            viewModel.mView?.dismissLoading()
        }
    }
}
