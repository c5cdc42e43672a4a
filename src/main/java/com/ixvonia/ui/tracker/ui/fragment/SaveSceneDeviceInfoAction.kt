/*
 * Saves a tracker device's pet fields, with the view model's mac and scene type, as a scene device
 * row through the repository.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean

/**
 * 保存场景设备信息2数据库
 */
suspend fun saveSceneDeviceInfo(it: TrackerDeviceInfo, viewModel: DeviceDetailViewModel) {
    // Positional arguments must follow SceneDeviceBean's constructor order.
    viewModel.mSceneDeviceRepository.updateSceneDevice(SceneDeviceBean(
            it.age,
            it.avatar,
            it.breed,
            it.createTime,
            it.deviceId,
            it.petId,
            it.petName,
            it.sex,
            it.userId,
            it.weight,
            viewModel.mac,
            viewModel.mSceneType ?: ""
    ))
}
