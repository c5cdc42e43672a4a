/*
 * Success callback for a device position query that turns a DevicePostion into the presenter's map
 * state. It decides whether the fix counts as high precision, converts the coordinates and
 * refreshes the shared deviceLocationInfo. It then either hands the location to close-range search
 * or draws a pet marker, and advances the find-mode step. In follow mode it also extends the drawn
 * track. Results that are not a DevicePostion, or that arrive with no view, are ignored.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import android.text.TextUtils
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.ui.pet_track.find.CloseRangeSearch
import java.util.Date

internal class QueryDevicePositionSuccess(private val presenter: DeviceDetailFragmentPresenter) :
        Function1<Any?, Unit> {
  override fun invoke(it: Any?) {

    if (it is DevicePostion && presenter.mView != null) {
      presenter.mView?.setCurrentDevicePosition(it)
      val postionTime = presenter.mDateTimeFormatter.format(
              Date(it.time)
      )
      val address = it.address
      var isGps = "gps" == it.type
      var isHigh = "high" == it.locationType
      var isHigh2Map = presenter.mIsHigh
      ULog.d("queryDevicePosition serviceHigh=$isHigh isHigh=$isHigh2Map ,isGps=$isGps ,locationCount=${it.locationCount} ,streamNo=${it.locationStreamNo} ,mStreamNo=${presenter.mStreamNo.toInt()}")
      //同一定位流水号下定位次数未变化时不按高精度显示
      if (isHigh2Map) {
        // Within one stream number, mLocationCount holds the last count plus one; if the new count
        // plus one equals it, the count has not changed, so high precision is dropped. For
        // example, stored 4 and new count 3 gives 4, so the fix is not high.
        if (presenter.mStreamNo.toString() == it.locationStreamNo && !TextUtils.isEmpty(
                        it.locationCount
                )) {
          try {
            val count = it.locationCount!!.toInt();
            if (count + 1 == presenter.mLocationCount) {
              isHigh2Map = false
            } else {
              presenter.mLocationCount = count + 1
            }
          } catch (e: Exception) {
            // An unparsable count sets the stored count to -1 and leaves the high flag as it was.
            presenter.mLocationCount = -1
          }
        }
      } else {
        isHigh2Map = false
      }
      ULog.d("queryDevicePosition conver isHigh=$isHigh2Map isGps=$isGps locationCount=${it.locationCount} isCloseToDevice =${presenter.isCloseToDevice} locationInChina=${it.locationInChina}")
      presenter.setWsg84LatLng(it)
      val llData = presenter.getFinalLatLng(it)
      val coorType = presenter.getCoorType(it.locationInChina)
      if (presenter.deviceLocationInfo == null) {
        presenter.deviceLocationInfo = CloseRangeSearch.DeviceLocationInfo()
      }
      presenter.deviceLocationInfo?.let { info ->
        info.setLatitude(llData.latitude).setLongitude(llData.longitude).setTime(postionTime).setAddress(address)
                .setHigh(isHigh2Map).setGps(isGps).setLocationCount(presenter.mLocationCount)
                .setSignalType(it.type).setCoorType(coorType)
      }
      // In mode 2, when close-range search is in use and the device is near, the search target is
      // updated and map movement stops instead of a marker being drawn; every other case draws the
      // marker.
      if (presenter.curMode == 2 && !presenter.isUseOriginFindMode()) {
        if (presenter.isCloseToDevice) {
          presenter.closeRangeSearch.updateTargetLocation(presenter.deviceLocationInfo)
          presenter.isNeedMoveMap = false
        } else {
          presenter.mView?.addPetMarkerOnMap(
                  llData.latitude,
                  llData.longitude,
                  postionTime,
                  address ?: "",
                  isHigh2Map,
                  isGps,
                  presenter.mLocationCount,
                  it.type,
                  false
          )
        }
      } else {
        presenter.mView?.addPetMarkerOnMap(
                llData.latitude,
                llData.longitude,
                postionTime,
                address ?: "",
                isHigh2Map,
                isGps,
                presenter.mLocationCount,
                it.type,
                false
        )
      }
      //只有精准定位 并且高精定位或者gps定位成功才能到下一步
      presenter.updateFindModeStepInfo(isHigh2Map, isGps, it, llData)
      // In mode 3 with follow entered, the presenter's track list is locked while it is read and
      // appended.
      if (presenter.curMode == 3 && presenter.isEnterFollow) {
        synchronized(presenter.latLngs) {
          val size: Int = presenter.latLngs.size
          if (size > 0) {
            val latLng = presenter.latLngs[size - 1]
            // An exact repeat of the last point returns early, so the track is neither extended
            // nor redrawn.
            if (latLng.latitude == llData.latitude && latLng.longitude == llData.longitude) {
              ULog.d("重复经纬度 不记录")
              return
            }
          }
          ULog.d("记录新轨迹数据-》${llData.latitude}，${llData.longitude}")
          presenter.latLngs.add(llData)
          // The first recorded point also marks the path start.
          if (presenter.latLngs.size == 1) {
            presenter.mView?.drawPathStart(llData.latitude, llData.longitude)
          }
          presenter.mView?.drawPath(presenter.latLngs)
        }
      }
    }

  }
}
