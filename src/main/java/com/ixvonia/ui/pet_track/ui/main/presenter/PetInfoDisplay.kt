package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo

// queryDeviceInfoFromDb 查询到本地 TrackerDeviceInfo 后的 UI 更新
internal fun showPetInfoFromDb(presenter: DeviceDetailFragmentPresenter, info: TrackerDeviceInfo) {
    // Does nothing when the view is already detached.
    presenter.mView?.showPetInfo(info)
}
