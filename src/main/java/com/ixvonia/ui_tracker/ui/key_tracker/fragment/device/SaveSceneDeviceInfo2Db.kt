/*
 * Copies pet info returned for the device into a scene-device record keyed by the view model's mac
 * and scene type, with an empty scene when none is set. It then writes the record through the view
 * model's scene device repository; the caller runs it on an IO coroutine.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo

internal suspend fun saveSceneDeviceInfo2Db(
    info: TrackerDeviceInfo, model: DeviceDetailViewModel
) {

    val sceneDevice = SceneDeviceBean(
        age = info.age,
        avatar = info.avatar,
        breed = info.breed,
        createTime = info.createTime,
        deviceId = info.deviceId,
        petId = info.petId,
        petName = info.petName,
        sex = info.sex,
        userId = info.userId,
        weight = info.weight,
        imei = model.mac,
        scene = model.mSceneType ?: "",
        breedType = info.breedType,
        birthTimestamp = info.birthTimestamp
    )
    model.mSceneDeviceRepository.updateSceneDevice(sceneDevice)

}
