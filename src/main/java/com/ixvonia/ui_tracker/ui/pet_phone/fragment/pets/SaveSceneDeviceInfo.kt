/*
 * Builds a scene device record from tracker device info, saves it through the scene device
 * repository, then reloads device info from the database.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean

internal suspend fun TrackerInfoViewModel.saveSceneDeviceInfo2Db(it: TrackerDeviceInfo) {
    val sceneDeviceBean = SceneDeviceBean(
        it.age,
        it.avatar,
        handlePetType(it.breed),
        it.createTime,
        it.deviceId,
        it.petId,
        it.petName,
        it.sex,
        it.userId,
        it.weight,
        mImei ?: "",
        mSceneType ?: "",
        handleBreedType(it.breed, it.breedType),
        it.birthTimestamp
    )
    mSceneDeviceRepository.updateSceneDevice(sceneDeviceBean)
    // Runs after the update finishes, so the reload reads the saved record.
    queryDeviceInfoFromDb(true);
}
