/*
 * Turns aggregated device data into list entries and map markers in the caller's context, then
 * refreshes the adapter and draws the markers on Main.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.ui_tracker.bean.MarkerInfo
import com.ixvonia.ui_tracker.bean.TrackerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 组装设备信息和地图标记，并在主线程刷新列表与地图
 */
internal suspend fun TrackerMapFragment.showMultiDeviceOnMap(aggregations: List<TrackDeviceAggregationInfo>?) {
    val trackerList = mutableListOf<TrackerInfo>()
    val mapList = mutableListOf<MarkerInfo>()
    aggregations?.forEach {
            // Missing position info gives a null coordinate, yet the device still gets a list
            // entry and a marker.
            val finalLatLng = it.positionResponse?.info?.let { info ->
                mViewModel.getFinalLatLng(info)
            }
            val mapInfoBean = mViewModel.convert2TrackerInfo(it)
            trackerList.add(mapInfoBean)
            mapList.add(MarkerInfo(finalLatLng, mapInfoBean.headerUrl, mapInfoBean.online))
        }
    // A null list sets an empty adapter list, and drawing is skipped if the fragment has no
    // context.
    withContext(Dispatchers.Main){
        mDeviceInfoAdapter?.deviceInfoList = trackerList
        context?.let {
            mViewModel.drawMultiDeviceMarker(it, mapList)
        }
    }
}
