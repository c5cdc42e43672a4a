/*
 * Completes unbinding of the current tracker. It announces the IMEI, deletes the device and scene
 * records, refreshes the group list and notifies Flutter. Then it either leaves the tracker screen
 * or switches to another pet phone. The pet phone list is read before deletion, so its size still
 * counts the unbound device.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.idlefish.flutterboost.FlutterBoost
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.flutter.FlutterEvent
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun TrackerInfoViewModel.unbindDeviceSuspend(activity: FragmentActivity?) {
    dismissLoading();
    LiveEventBus.get("UNBIND_DEVICE", String::class.java).post(mImei)
    var petPhoneList = mDeviceRepository.queryDeviceByTypeList(WebAppConfig.supportPetPhone)
    mImei?.let {
        mDeviceRepository.deleteByImei(it)
        mSceneDeviceRepository.deleteSceneDeviceBySceneTypeAndImei(mSceneType ?: "", mImei ?: "")
    }
    // Captured before mImei may be reassigned below, so the Flutter event carries the unbound
    // IMEI.
    val unboundImei = mImei
    queryDeviceGroupList {
        viewModelScope.launch(Dispatchers.Main) {
            ULog.d("解绑宠物信息：$unboundImei")
            FlutterBoost.instance().sendEventToFlutter(
                FlutterEvent.EVENT_UPDATE_DEVICE_LIST,
                mapOf("imei" to unboundImei)
            )
        }
    }
    // A list of one held only the unbound device, so nothing remains: go home when this is the
    // only activity, otherwise close TrackerActivity.
    if (petPhoneList.isNullOrEmpty() || petPhoneList?.size == 1) {
        withContext(Dispatchers.Main) {
            val activityList = ActivityUtils.getActivityList()
            if (activityList.size <= 1) {
                activity?.let { jump2MainActivity(it) }
            } else {
                ActivityUtils.finishActivity(TrackerActivity::class.java)
            }
        }

    } else {
        petPhoneList?.let {
            var i = 0
            while (i < it.size) {
                val deviceBean = it[i]
                if (deviceBean.imei == mImei) {
                    // Picks the next device and wraps to the first: with three devices and the
                    // unbound one last (i = 2), index 0 is chosen.
                    mImei = if (i == it.size - 1) {
                        it[0].imei
                    } else {
                        it[i + 1].imei
                    }
                    refreshData()
                    break
                }
                i++
            }
        }
    }
}
