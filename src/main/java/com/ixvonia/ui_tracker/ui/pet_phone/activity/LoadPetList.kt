/*
 * Returns to Flutter one string map per local device of a supported pet-phone type, each holding
 * only non-null fields.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.data.config.WebAppConfig
import io.flutter.plugin.common.MethodChannel

/**
 * 请求宠物列表
 */
suspend fun loadPetList(model: TrackerViewModel, result: MethodChannel.Result) {
    val supportPetPhone = mutableListOf<Map<String, String>>()
    // A null query result yields an empty list rather than an error.
    model.mDeviceRepository.queryDeviceByTypeList(WebAppConfig.supportPetPhone)
        ?.apply {
            for (deviceBean in this) {
                val pet: MutableMap<String, String> = mutableMapOf()
                deviceBean.imei?.apply { pet["imei"] = this }
                // Nickname takes priority over displayType.
                val deviceName = deviceBean.nickname ?: deviceBean.displayType
                deviceName?.apply { pet["deviceName"] = this }
                deviceBean.shareGroupMemberFlag?.apply { pet["shareGroupMemberFlag"] = this }
                // Only the first scene type is forwarded; null or empty lists omit the key.
                val sceneType =
                    if (deviceBean.sceneList == null || deviceBean.sceneList?.isEmpty() == true) null else deviceBean.sceneList?.get(
                        0
                    )
                sceneType?.apply { pet["sceneType"] = this }
                ULog.d("宠物信息变更：${deviceName}, sceneType = ${sceneType}, shareGroupMemberFlag= ${deviceBean.shareGroupMemberFlag}")
                // Maps are added even if every field was null, giving an empty entry.
                supportPetPhone.add(pet)
            }
        }
    result.success(supportPetPhone)
}
