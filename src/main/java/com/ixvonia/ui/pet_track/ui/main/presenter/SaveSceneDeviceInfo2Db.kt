/*
 * Copies a tracker's device info, plus the presenter's MAC and scene type, into a scene-device
 * record and saves it through the presenter's repository. It suspends, so callers need a
 * coroutine.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean

suspend fun saveSceneDeviceInfo2Db(
    info: TrackerDeviceInfo,
    presenter: DeviceDetailFragmentPresenter
) {
    // The arguments are positional, so their order must match SceneDeviceBean's constructor.
    val bean = SceneDeviceBean(
        info.age,
        info.avatar,
        info.breed,
        info.createTime,
        info.deviceId,
        info.petId,
        info.petName,
        info.sex,
        info.userId,
        info.weight,
        presenter.mac,
        presenter.mSceneType ?: "")
    presenter.mSceneDeviceRepository.updateSceneDevice(bean)
}
