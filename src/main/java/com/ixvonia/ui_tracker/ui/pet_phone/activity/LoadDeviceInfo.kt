/*
 * Fills the given pet map from the local record of the current IMEI and sends it to Flutter.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import io.flutter.plugin.common.MethodChannel

/**
 * 加载单个设备信息
 */
suspend fun loadDeviceInfo(
    model: TrackerViewModel,
    result: MethodChannel.Result,
    pet: MutableMap<String, String>
) {
    // With no local record, the map goes back as passed in.
    model.mDeviceRepository.queryLocalDeviceInfo(model.mImei)?.apply {
        imei?.apply {
            pet["imei"] = this
        }
        (nickname ?: displayType)?.let {
            pet["deviceName"] = it
        }
        shareGroupMemberFlag?.apply { pet["shareGroupMemberFlag"] = this }
        // Only the first scene is sent; null or empty lists add no key.
        val sceneType =
            if (sceneList == null || sceneList?.isEmpty() == true) null else sceneList?.get(
                0
            )
        sceneType?.apply { pet["sceneType"] = this }
    }
    result.success(pet)
}
