/*
 * Runs a minute-based countdown for airplane mode and checks a device's properties to see whether
 * airplane mode has ended. checkRemainingTime starts one coroutine that lowers a counter every 60
 * seconds and posts it to remainingTime until it falls below zero. queryDevicePropsInfo fetches
 * properties with the token stored for the imei, turns the result into JSON and posts true to
 * isAirplaneModeFinish when field "17" does not show airplane mode. Only the first call to
 * checkRemainingTime starts a countdown, since countdownJob is not reset.
 */
package com.ixvonia.ui.personal.tracker.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.RemoteRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.sdk.utils.JsonUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AirplaneViewModel : BaseViewModel() {
    private val remoteRepository by lazy { RemoteRepository() }
    val isAirplaneModeFinish = MutableLiveData(false)
    var remainingTime = MutableLiveData<Int>()
    private var _remainingTime = 0
    private var countdownJob: Job? = null
    // 飞行模式剩余时间：倒计时结束
    fun checkRemainingTime(time: Int) {
        // Returns early if a countdown has already been started, so repeated calls do not stack
        // timers.
        if (countdownJob != null) {
            return
        }
        _remainingTime = time
        countdownJob = viewModelScope.launch {
            delay(60000) // 先等待一定时间
            while (true) {
                // With time=2 this posts 1 after one minute and 0 after two. At three minutes the
                // counter reaches -1, which ends the loop without posting.
                _remainingTime --
                ULog.d("飞行模式# 剩余时间 <= $_remainingTime")
                if (_remainingTime < 0) {
                    break
                }
                remainingTime.postValue(_remainingTime)
                // 每60秒倒计时一次
                delay(60000)
            }
        }
    }

    /**
     * 飞行模式如何判断？
     * 确认字段 "17" 的信息，按照逗号分割（去掉末尾空项），至少需要3项
     * 结论： index=0 为1，表示开启了飞行模式
     */
    private fun isAirplaneMode(result: String): Boolean {
        val airplane = JsonUtils.getString(result, "17") ?: return false
        if (!TextUtils.isEmpty(airplane) && airplane.contains(",")) {
            // "1,0,5," splits to ["1","0","5"] once the trailing empty item is dropped, giving
            // size 3 and a result of true. "1,0" has only two items and returns false.
            val split: Array<String?> = airplane.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size < 3) {
                return false
            }
            return split[0] == "1"
        }
        return false
    }

    fun queryDevicePropsInfo(imei: String) {
        val token = TrackTokenManager.instance.getToken(imei)
        // Without a non-empty token the request is skipped and only logged.
        if ((token?: "").isNotEmpty()) {
            remoteRepository.getDeviceProps(imei, token?: "", success = {
                val result = GsonUtils.toJson(it)
                result?.let {
                    ULog.d("飞行模式# 查询设备属性：$it")
                    val isAirplaneMode = isAirplaneMode(it)
                    ULog.d("飞行模式# isAirplaneMode：$isAirplaneMode")
                    // Only the not-in-airplane-mode case posts true. Airplane mode or null JSON
                    // posts nothing.
                    if (!isAirplaneMode) {
                        isAirplaneModeFinish.postValue(true)
                    }
                }
            }, error = {
                ULog.d("飞行模式# 查询设备属性异常：$it")
            })
        } else {
            ULog.d("飞行模式# token 为空")
        }
    }

    override fun start() {}
}
