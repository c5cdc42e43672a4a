/*
 * Compares a discovered beacon's major and minor with ids derived from each locally stored
 * device's imei, starts the server reverse search on the first match, then after five seconds
 * clears the shared WakeupClientManager.isReversed flag.
 */
package com.ixvonia.ui.common.wakeup

import android.content.Context
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.ReverseSearchUtil
import com.ixvonia.ui.sdk_wakeup.WakeupSDKManager
import kotlinx.coroutines.delay

/**
 * 发现设备后，在本地设备列表中查找主次号与之一致的 miniBeacon，
 * 找到则启动服务端反向搜索；5 秒后重置 isReversed
 */
suspend fun reSearchOnMatch(major: Int, minor: Int, context: Context) {
    val localDeviceList = BaseApplication.getInstance().backgroundManager.getLocalDeviceList()
    if (localDeviceList != null) {
        for (bean in localDeviceList) {
            // Devices with no imei cannot produce beacon ids, so they are skipped.
            val imei = bean.imei ?: continue
            val ids = WakeupSDKManager.getIBeaconIds(imei)
            ULog.d("imei = $imei, major = ${ids[0]}, minor = ${ids[1]}")
            if (ids[0] == major && minor == ids[1]){
                ReverseSearchUtil.startReSearch(context)
                // Stopping here means at most one reverse search is started per call.
                break
            }
        }
    }
    // The reset runs whether or not a match was found, even when the list is null, and suspends
    // the calling coroutine.
    delay(5 * 1000)
    WakeupClientManager.isReversed = false
}
