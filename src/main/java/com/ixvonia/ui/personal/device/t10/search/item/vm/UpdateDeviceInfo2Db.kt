/*
 * Writes each aggregated tracker entry into the scene-device store, keyed by this view model's
 * sceneType and the entry's IMEI, and then passes any position on to updateLocation.
 */
package com.ixvonia.ui.personal.device.t10.search.item.vm

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean

/**
 * 主要包含：
 * 1）错误或未绑定宠物的设备，删除数据库的宠物信息
 * 2）正常情况，将宠物信息存入数据库
 * 3）有定位信息时，更新设备位置
 */
internal suspend fun ItemDeviceMapsViewModel.updateDeviceInfo2Db(
    deviceInfoList: List<TrackDeviceAggregationInfo>?
) {
    // A null or empty list leaves the store untouched.
    if (deviceInfoList.isNullOrEmpty()) return
    deviceInfoList.forEach {
        if (it.petResponse?.info == null) { //无宠物绑定信息
            ULog.d("设备：${it.imei} $sceneType 未配置宠物信息：删除之前的数据: ${it.petResponse?.tip}")
            mSceneDeviceRepository.deleteSceneDeviceBySceneTypeAndImei(sceneType, it.imei)
        } else {
            // Inside run, the bare fields come from the pet info, while it.imei still refers to
            // the outer list entry.
            it.petResponse?.info?.run {
                val sceneDeviceBean = SceneDeviceBean(
                    age, avatar, breed,
                    createTime, deviceId,
                    petId, petName, sex,
                    userId, weight, it.imei,
                    sceneType, breedType,
                    birthTimestamp
                )
                mSceneDeviceRepository.updateSceneDevice(sceneDeviceBean)
            }
        }

        // Position is handled apart from the pet branch, so a device without pet info still gets
        // its location updated, with a null avatar.
        it.positionResponse?.info?.let { info ->
            updateLocation(
                it.imei,
                info,
                (it.petResponse?.info)?.avatar
            )
        }
    }
}
