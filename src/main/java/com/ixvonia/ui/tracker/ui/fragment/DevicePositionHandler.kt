/*
 * Applies a successful device-position response to the view and the view model. It records the
 * position on the view and refreshes the shared location info with derived coordinates. It then
 * either hands that info to close-range search or draws a pet marker, and updates the find-mode
 * step info. In follow mode it also appends the point to the shared track. Nothing happens unless
 * the result is a DevicePostion and a view is attached.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import com.baidu.mapapi.model.LatLng
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import java.util.Date

/**
 * 设备实时位置查询请求成功回调
 */
internal class DevicePositionHandler(private val viewModel: DeviceDetailViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it != null && (it is DevicePostion) && viewModel.mView != null) {
            viewModel.mView?.setCurrentDevicePosition(it)
            // The response time is treated as epoch milliseconds by Date.
            val reportTime = viewModel.mDateTimeFormatter.format(Date(it.time))
            val address = it.address
            // These string checks are case-sensitive and give false when the field is null.
            val isGPS = "gps".equals(it.type)
            val serviceHigh = "high".equals(it.locationType)
            var isHigh = viewModel.mIsHigh
            ULog.d("queryDevicePosition serviceHigh=${serviceHigh} isHigh=${isHigh}  mIsHigh=${viewModel.mIsHigh}"
                    + ",isGps=${isGPS} ,locationCount=${it.locationCount} ,streamNo=${it.locationStreamNo} ,mStreamNo=${viewModel.mStreamNo}")
            if (viewModel.mIsHigh) {
                // The count is used only when the response's stream number equals the current one
                // as text, for example mStreamNo 5 against "5". It is stored as the reported count
                // plus one, so "3" becomes 4. Unparseable text gives -1, and an empty count keeps
                // the previous value.
                if ("${viewModel.mStreamNo}".equals(it.locationStreamNo)) {
                    if (!TextUtils.isEmpty(it.locationCount)) {
                        try {
                            viewModel.mLocationCount = it.locationCount!!.toInt() + 1
                        } catch (e: Exception) {
                            viewModel.mLocationCount = -1
                        }
                    }
                }
            } else {
                isHigh = false
            }
            ULog.d("queryDevicePosition conver isHigh=${isHigh} isGps=${isGPS} locationCount=${it.locationCount}"
                    + " isCloseToDevice =${viewModel.isCloseToDevice} locationInChina=${it.locationInChina}")
            viewModel.setWsg84LatLng(it)
            var finalLatLng: LatLng = viewModel.getFinalLatLng(it)
            val coorType = viewModel.getCoorType(it.locationInChina)
            // The location info is created once and reused, and every response overwrites its
            // fields through the chained setters.
            if (viewModel.deviceLocationInfo == null) {
                viewModel.deviceLocationInfo = CloseRangeSearch.DeviceLocationInfo()
            }
            viewModel.deviceLocationInfo?.setLatitude(finalLatLng.latitude)?.setLongitude(finalLatLng.longitude)?.
                    setTime(reportTime)?.setAddress(address)?.setHigh(isHigh)?.setGps(isGPS)?.
                    setLocationCount(viewModel.mLocationCount)?.setSignalType(it.type)?.setCoorType(coorType)

            // In mode 2, when close to the device and not in origin find mode, the updated info
            // goes to close-range search and map moving is switched off. Otherwise a marker is
            // drawn, with an empty string for a missing address.
            if (viewModel.curMode == 2 && !viewModel.isUseOriginFindMode()
                    && viewModel.isCloseToDevice) {
                viewModel.closeRangeSearch.updateTargetLocation(viewModel.deviceLocationInfo)
                viewModel.isNeedMoveMap = false
            } else {
                viewModel.mView?.addPetMarkerOnMap(finalLatLng.latitude, finalLatLng.longitude, reportTime,
                        address ?: "", isHigh, isGPS, viewModel.mLocationCount, it.type, false)
            }
            viewModel.updateFindModeStepInfo(isHigh, isGPS, it, finalLatLng)
            if (viewModel.curMode == 3 && viewModel.isEnterFollow) {
                // latLngs is shared, so it is locked while it is checked and extended.
                synchronized(viewModel.latLngs) {
                    if (viewModel.latLngs.size > 0) {
                        val oldLatLng = viewModel.latLngs[viewModel.latLngs.size - 1]
                        // A point exactly equal to the last recorded one returns from invoke, so
                        // the path is not redrawn.
                        if (oldLatLng.latitude == finalLatLng.latitude && oldLatLng.longitude == finalLatLng.longitude) {
                            ULog.d("重复经纬度 不记录")
                            return
                        }
                    }
                    ULog.d("记录新轨迹数据-》${finalLatLng.latitude}，${finalLatLng.longitude}")
                    viewModel.latLngs.add(finalLatLng)
                    // Only the first point marks the start; each new point redraws the whole path.
                    if (viewModel.latLngs.size == 1) {
                        viewModel.mView?.drawPathStart(finalLatLng.latitude, finalLatLng.longitude)
                    }
                    viewModel.mView?.drawPath(viewModel.latLngs)
                }
            }
        }
    }
}
