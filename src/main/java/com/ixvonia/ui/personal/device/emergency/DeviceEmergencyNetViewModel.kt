/*
 * Tracks a device's emergency network: it fetches the in-use package, sends control actions over
 * the local socket and shows result toasts. Package data reaches mEmergencyNet either directly or,
 * when remainder or accumulated use time is missing, after queryRemainderTime fills them in.
 * startLoopEmergencyNetTime polls every 5 seconds with action 2 and refetches the package every 60
 * seconds while the network is on. cancelLoopEmergencyNetTime stops that loop.
 * showControlEmergencyNetTips turns a device response into a tip or error toast.
 */
package com.ixvonia.ui.personal.device.emergency

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.data.req.DevEmergencyInternetRsp
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.utils.ThreadUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.personal.utils.DeviceTipsHelper
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DeviceEmergencyNetViewModel : BaseViewModel() {

    private val mUsingGoodsRepository: UsingGoodsRepository by lazy { UsingGoodsRepository() }
    private val mDeviceRepository by lazy { DeviceRepository() }
    private val mUserRepository by lazy { UserRepository() }

    /**
     * Device id passed to both package queries, so it must be set before querying.
     */
    var mImei: String? = null

    val mEmergencyNet: MutableLiveData<UsingGoodsBean> by lazy {
        MutableLiveData<UsingGoodsBean>(null)
    }

    /**
     * A null value means the state is unknown, which getControlEmergencyNetAction maps to action
     * 2.
     */
    val mEmergencyNetOnState: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(null)
    }

    val mDeviceIsConnect: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(null)
    }

    val mOperateFail: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(null)
    }

    var mDeviceInfoProgress: Int? = 0
    private var mDeviceLoginState: Int? = null
    /**
     * Counts 5-second loop ticks while the network is on, and sets when the package is refetched.
     */
    private var mQueryGoodsNumber = 0
    private var mLoopQueryEmergencyNetStatusJob: Job? = null

    companion object {
        const val QUERY_EMERGENCY_NET_STATE_TIMER = 5L
        const val QUERY_USING_GOODS_TIMER = 60L
    }

    override fun start() {

    }

    fun setLocalSocketDeviceId(deviceId: String?) {
        deviceId?.let {
            SocketClientWrap.setDeviceId(deviceId, "SOCKET_CHANNEL_LOCAL")
        }
    }

    /**
     * Maps the on-state to an action: true gives 0, false gives 1, and null gives 2.
     */
    fun getControlEmergencyNetAction(): Int {
        return when (mEmergencyNetOnState.value) {
            true -> {
                0
            }
            false -> {
                1
            }
            else -> {
                2
            }
        }
    }

    fun controlEmergencyNet(action: Int) {
        OldLocalSocketSender.controlEmergency(action)
    }

    fun queryEmergencyNetState() {
        // Cleared first so that a later true is known to come from this request.
        mOperateFail.value = null

        mUsingGoodsRepository.queryUsingGoodsInfoWithoutDb(mImei, {
            // If both fields are present the package is posted as is, and otherwise the remainder
            // lookup fills them first.
            if (it?.remainder != null && it.accumulatedUseTime != null) {
                mEmergencyNet.postValue(it)
            } else {
                queryRemainderTime(it)
            }
        }, {
            ULog.i("查询正在使用套餐失败：$it \n ${it?.cause}")
            // LiveData.setValue may only run on the main thread, so a failure reported from
            // another thread uses postValue.
            if (ThreadUtils.isMainThread()) {
                mOperateFail.value = true
            } else {
                mOperateFail.postValue(true)
            }
        })
    }

    private fun queryRemainderTime(usingGoods: UsingGoodsBean?) {
        viewModelScope.launch {
            val user = mUserRepository.user()
            val userId = user?.userId
            val accessToken = user?.accessToken

            // The first entry with category code DDTC supplies both fields. The package is
            // published on success and on error alike, so observers still get it without remainder
            // data. It is published as null if none was given.
            mDeviceRepository.queryRemainderTime(userId, mImei, accessToken,
                success = {
                    if (it != null) {
                        for (response in it) {
                            if (response.categoryCode == "DDTC") {
                                usingGoods?.remainder = response.remainder
                                usingGoods?.accumulatedUseTime = response.accumulatedUseTime
                                break
                            }
                        }
                    }
                    mEmergencyNet.value = usingGoods
                }, error = {
                    mEmergencyNet.value = usingGoods
                })

        }
    }

    fun refresh() {
        queryEmergencyNetState()
        controlEmergencyNet(2)
    }

    fun startLoopEmergencyNetTime() {
        ULog.i("startLoopEmergencyNetTime")
        // Cancels any earlier loop so that only one poller runs.
        mLoopQueryEmergencyNetStatusJob?.cancel()
        mLoopQueryEmergencyNetStatusJob = viewModelScope.launch {
            if (!isActive) return@launch
            // 第一次启动需要延迟5s，计算现在的定时器
            delay(QUERY_EMERGENCY_NET_STATE_TIMER * 1000)
            while (true) {
                if (mEmergencyNetOnState.value == true) {
                    // Worked example: at counter 0, 5*0 % 60 is 0, so the package is queried, the
                    // counter is reset and then becomes 1. Counters 1 to 11 give 5 to 55, which
                    // are not multiples of 60. At 12 the product is 60 and the package is queried
                    // again, so queries happen every 12 ticks, or 60 seconds.
                    if ((QUERY_EMERGENCY_NET_STATE_TIMER * mQueryGoodsNumber) % QUERY_USING_GOODS_TIMER == 0L) {
                        queryEmergencyNetState()
                        mQueryGoodsNumber = 0
                    }
                    mQueryGoodsNumber++
                } else {
                    // While the network is off the counter stays at 0, so the first tick after it
                    // turns on queries the package at once.
                    mQueryGoodsNumber = 0
                }
                controlEmergencyNet(2)

                if (!isActive) return@launch
                delay(QUERY_EMERGENCY_NET_STATE_TIMER * 1000)
            }
        }
    }

    fun cancelLoopEmergencyNetTime() {
        mLoopQueryEmergencyNetStatusJob?.run {
            ULog.i("cancelLoopEmergencyNetTime")
        }

        // Nulled after cancelling so a repeated cancel only does a null check.
        mLoopQueryEmergencyNetStatusJob?.cancel()
        mLoopQueryEmergencyNetStatusJob = null
    }

    fun showControlEmergencyNetTips(devEmergencyInternetRsp: DevEmergencyInternetRsp) {
        var isShowTips = false

        val dataState = devEmergencyInternetRsp.dataState
        val emergencyState = devEmergencyInternetRsp.emergencyState
        /**
         * 如果设备开启应急上网状态， dataState 为登录失败时, 清除开启状态
         */
        if (emergencyState == 1
            && dataState == DevEmergencyInternetRsp.LOGIN_STATUS_UNLOGGING) {
            // Only a non-null tip code shows the tip and suppresses the rspCode toast below.
            // Action 3 is sent either way.
            val tipCode = devEmergencyInternetRsp.tipCode
            ULog.d("设备已开启应急上网状态且dataState为登录失败，清除开启状态，提示码：$tipCode")
            tipCode?.run {
                showLongToast(DeviceTipsHelper.getEmergencyNetTipsRes(tipCode))
                isShowTips = true
            }
            controlEmergencyNet(3) // 同时结束开启状态
        }
        mDeviceLoginState = dataState
        if (!isShowTips) {
            // 提示控制应急网络失败信息
            showControlEmergencyNetErrorToast(devEmergencyInternetRsp.rspCode)
        }
    }

    private fun showControlEmergencyNetErrorToast(rspCode: Int?) {
        // rspCode values 1, 2 and 3 each show their own toast. Any other value, including null,
        // shows nothing.
        when (rspCode) {
            1 -> {
                showToast(R.string.ui_personal_device_emergency_net_unable_open)
            }
            3 -> {
                showToast(R.string.ui_personal_device_emergency_net_close_fail)
            }
            2 -> {
                showToast(R.string.ui_common_ota_sim_enbble_failed)
            }
        }
    }
}
