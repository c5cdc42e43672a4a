/*
 * Runs the minute countdown for the airplane-mode page and decides from device properties whether
 * the mode has ended, publishing both through LiveData that the activity observes.
 */
package com.ixvonia.ui_tracker.ui.common.activity.airplane.mode

import com.ixvonia.sdk.tracker.error.ULifeError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClassConvertUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TIME_UNIT: Long = 60000

class AirplaneViewModel : BaseViewModel() {

    private var _remainingTime = 0
    private var countdownJob: Job? = null
    var remainingTime = MutableLiveData<Int>()
    val isAirplaneModeFinish = MutableLiveData(false)

    override fun start() {
    }

    fun checkRemainingTime(time: Int) {
        // countdownJob is never cleared, so only the first call starts a countdown for the
        // lifetime of this view model.
        if (countdownJob != null) {
            return
        }
        _remainingTime = time

        countdownJob = viewModelScope.launch {
            delay(TIME_UNIT)
            // For example, starting at 2 posts 1 after one minute and 0 after two, then stops
            // after three minutes when the count reaches -1. Starting at 0 posts nothing.
            while (true) {
                _remainingTime--
                ULog.d("飞行模式# 剩余时间 <= $_remainingTime")
                if (_remainingTime < 0) {
                    break
                }
                remainingTime.postValue(_remainingTime)
                delay(TIME_UNIT)
            }
        }
    }

    /**
     * A null info, or a missing or empty property "17", counts as not in airplane mode and posts
     * the finish flag. A true result posts nothing.
     */
    fun parseProps(info: TrackDeviceAggregationInfo?) {
        var isAirplaneMode = false
        val value = info?.propertyResponse?.info?.get("17")?.toString()
        if (value != null && value.isNotEmpty()) {
            isAirplaneMode = handleAirplaneMode(value)
        }
        if (!isAirplaneMode) {
            isAirplaneModeFinish.postValue(true)
        }
    }

    private fun handleAirplaneMode(data: String): Boolean {
        ULog.d("当前飞行模式状态:$data")
        if (data.contains(",")) {
            // Trailing empty fields are dropped first, so "1,," has one field and fails. "1,a,b"
            // passes, while "0,a,b" and "1,a" fail.
            val array = data.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (array.size < 3) {
                return false
            }
            if ("1" != array[0]) {
                return false
            }
            return true
        } else {
            return false
        }
    }

    fun queryDevicePropsInfo(imei: String) {
        // Nothing happens if no device is found for the id. Results that fail conversion are
        // skipped, and errors are only logged.
        ULife.getDevice(imei)?.getDeviceProps(
            { s: Any? ->
                s?.let { info ->
                    val deviceProps =
                        ClassConvertUtil.convert(info, TrackDeviceAggregationInfo::class.java)
                    deviceProps?.let {
                        parseProps(it)
                    }
                }
                Unit
            },
            { e: ULifeError ->
                ULog.d("飞行模式# 查询设备属性异常：$e")
                Unit
            }
        )
    }
}
