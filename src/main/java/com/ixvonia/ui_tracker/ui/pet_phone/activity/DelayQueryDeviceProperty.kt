/*
 * After a ten-second suspend, queries device properties once, if the IMEI is unchanged.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog
import kotlinx.coroutines.delay

/**
 * 延时10s后自动查询一次设备参数
 */
suspend fun delayQueryDeviceProperty(imei: String, model: TrackerViewModel) {
    delay(10000)
    // A device switched during the wait is not queried.
    if (imei == model.mImei) {
        model.queryDeviceProperty(true)
    } else {
        ULog.d("imei changed, cancel delayQueryDeviceProperty. old:$imei new:${model.mImei}")
    }
}
