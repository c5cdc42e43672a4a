/*
 * Copies the pet fields of a TrackerDeviceInfo into a SceneDeviceBean, adds the view model's
 * current IMEI and scene type, and writes it through the scene device repository.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean

internal class SceneDeviceSaver(
    private val info: TrackerDeviceInfo,
    private val viewModel: TrackerMapViewModel
) {
    suspend operator fun invoke() {
        // IMEI and scene type are read when invoke runs, not when the saver is created, so a
        // device switch before then tags the record with the new device.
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
            imei = viewModel.mImei,
            scene = viewModel.mSceneType ?: "",
            breedType = info.breedType,
            birthTimestamp = info.birthTimestamp
        )
        viewModel.mSceneDeviceRepository.updateSceneDevice(sceneDevice)
    }
}
