/*
 * Fetches aggregated home-card data for the given IMEIs from the tracker repository, replaces the
 * cached mTrackDeviceAggregationInfos with the result and then refreshes the given device infos
 * through changeDeviceInfo.
 */
package com.ixvonia.ui.main.main

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.view.device_card.bean.DeviceInfo

/**
 * 获取设备信息
 *
 * @param imeiList 设备列表
 * @param deviceInfos 设备信息集合
 */
suspend fun NewMainViewModel.getDeviceList(imeiList: List<String>, deviceInfos: List<DeviceInfo>) {
    ULog.d("getDeviceList size=${imeiList.size}")
    trackerRepository.getHomeDeviceList(imeiList = imeiList.toMutableList(), queryPosition = "1",
        queryProperty = "1", success = { data ->
            mTrackDeviceAggregationInfos.clear()
            if (data != null) {
                // A null result leaves the cache empty, but changeDeviceInfo still runs; on error
                // only a log line is written and the cache stays as it was.
                mTrackDeviceAggregationInfos.addAll(data)
            }
            changeDeviceInfo(deviceInfos)
        }, error = {
            ULog.d("getDeviceList error=$it")
        })
}
