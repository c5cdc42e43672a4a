package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.mqtt.aws.AwsInitData
import com.ixvonia.sdk.pet.util.SignalStrengthTracker
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.ServiceException
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.mqtt.MqttClientWrap
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui.common.util.ULifeHelper
import com.ixvonia.ui_tracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceDetailViewModel : BaseViewModel() {

    private var deviceAirplaneMode = false
    private var hasShowTips = false
    private var mAwsConnectStateJob: Job? = null
    private var mAwsReceiveDataJob: Job? = null

    private var mSceneType: String? = null  // 设备场景类型

    var mView: DeviceDetailFragment? = null
    private val mUserRepository = UserRepository()
    private val mSalesRepository = SalesRepository()
    var mac = "3089D33C6B46"

    private var lastDistance = 0
    // 当前查找类型
    private var currentStatus = -1

    // 近距离查找工具类
    private var closeRangeSearch = CloseRangeSearch()


    /**
     * 简单判断信号处理
     */
    private fun handleDisplaySignalDistance(
        needDelayPlay: Boolean,
    ): Boolean {
        // 获取当前实时距离
        val realDistance = closeRangeSearch.distance

        // 最终信号
        var isShow = if (currentStatus == 0) {
            // Status 0 keeps the distance visible only when a delayed play is pending and a
            // distance was already recorded.
            needDelayPlay && lastDistance > 0
        } else if (currentStatus == -1) {
            false
        } else {
            ULog.d("当前距离状态： distance ：" + realDistance + ", lastDistance : " + lastDistance + ", currentStatus : " + SignalStrengthTracker.getDisplay(currentStatus))
            // 记录当前距离
            if (lastDistance == 0) lastDistance = realDistance
            else {
                // lastDistance moves by trend. Status 3 always takes the new reading, 1 only lets
                // it grow, 2 only lets it shrink. For example, with status 2, last 15 and reading
                // 18, it stays 15.
                when (currentStatus) {

                    3 -> {
                        lastDistance = realDistance
                    }
                    1 -> {
                        // 当前大于上次值，越走越远
                        if (realDistance > lastDistance) {
                            lastDistance = realDistance
                        }
                    }
                    2 -> {
                        // 当前小于上次值，越走越近
                        if (realDistance < lastDistance) {
                            lastDistance = realDistance
                        }
                    }
                    else -> {
                    }
                }
            }
            true
        }
        mView?.showDistanceView(isShow, if (isShow) lastDistance else -1)
        // Clearing here makes the next visible status start again from the first reading it gets.
        if (!isShow) {
            lastDistance = 0
        }

        // 最好的情况、一直很好就会播放寻找
        if (isShow
            && realDistance != 100
            && realDistance <= 20
            && !hasShowTips  // 只播放一次寻找提示语
        ) {
            // 这里进行提示，提示用户使用等方法
            hasShowTips = true
            ULog.d("提示播报语音")
            // hasShowTips is never reset in this class, so the near-tip plays at most once per
            // view model.
            playRing(R.raw.near_to_ring)


            mView?.setSignal(3)
            currentStatus = 3

            // 重置距离趋势
            closeRangeSearch.resetTrend()

            // 15 秒后通知 searchHandler
            searchHandler.sendEmptyMessageDelayed(258, 15 * 1000)
            // After the tip it returns true whatever needDelayPlay was. Otherwise the caller's
            // flag is passed back unchanged.
            return true
        }
        return needDelayPlay
    }

    private fun initAws(
        clientID: String,
        mCustomerSpecificEndpoint: String,
        token: String,
        accountId: String,
        identityPoolId: String,
        mRegion: String,
    ) {
        ULog.d("initAWSIotClient, clientID=$clientID mCustomerSpecificEndpoint=$mCustomerSpecificEndpoint token=*** accountId=$accountId identityPoolId=$identityPoolId mRegion=$mRegion")
        // Any earlier jobs are cancelled first so a repeated init leaves one connect job and one
        // collector.
        mAwsConnectStateJob?.let {
            it.cancel()
        }
        mAwsConnectStateJob = viewModelScope.launch(Dispatchers.IO) {
            initAwsBlock()
        }
        mAwsReceiveDataJob?.let {
            it.cancel()
        }
        // The receive collector is launched before connectMqtt is called.
        mAwsReceiveDataJob = viewModelScope.launch(Dispatchers.IO) {
            MqttClientWrap.getReceiveData(1).collect(initAwsCollector(this@DeviceDetailViewModel))
        }
        val awsInitData = AwsInitData(
            clientID,
            clientID,
            mCustomerSpecificEndpoint,
            token,
            accountId,
            identityPoolId,
            mRegion,
            "",
            10
        )
        val instance = BaseApplication.instance
        MqttClientWrap.connectMqtt(instance, 1, awsInitData)
    }

    fun init() {
        mView?.onGranted()
    }

    fun queryUserServiceList() {
        viewModelScope.launch(Dispatchers.IO) {
            val userDbBean = mUserRepository.user()
            mSalesRepository.queryUserServiceList(
                userDbBean?.userId,
                mac,
                attributesWithListImage = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
                userToken = userDbBean?.accessToken,
                onSuccess = {
                    val leftDay = if ((it?.experienceRemainderTime ?: 0) > 0) {
                        it?.experienceRemainderTime ?: 0
                    } else {
                        if ((it?.advancedRemainderTime ?: 0) > 0) {
                            it?.advancedRemainderTime ?: 0
                        } else {
                            it?.basicRemainderTime ?: 0
                        }
                    }
                    mView?.setLeftDay(leftDay)
                    if (leftDay <= 0) {
                        // When no time is left, invalid service offers are queried as well. A
                        // failed query shows -1 instead.
                        queryUserInvalidServiceOffer()
                    }
                },
                onError = {
                    mView?.setLeftDay(-1)
                }
            )
        }
    }

    /**
     * 申请定位权限
     */
    private fun initPositionPermission() {
        val array = arrayOf(
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        )
        // From API 31, Bluetooth scan, connect and advertise are requested along with location.
        // The callback is always given only the location pair.
        val allPermissionArray = if (android.os.Build.VERSION.SDK_INT < 31) {
            array
        } else {
            arrayOf(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION,
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE
            )
        }
        mView?.run {
            val requireActivity = requireActivity()
            if (requireActivity != null && !requireActivity.isFinishing && !requireActivity.isDestroyed) {
                try {
                    XXPermissions.with(requireActivity)
                        // 申请多个权限
                        .permission(*allPermissionArray)
                        .request(permissionCallback(requireActivity, array) {})
                } catch (e: Exception) {
                    // A failure while requesting permissions is only logged.
                    ULog.d("授权发生异常：" + e)
                }
            }
        }
    }

    private var autoJumpToAirplaneMode = true

    @Synchronized
    private fun handleAirplaneMode(props: Map<String, Any?>): Boolean {
        // Property "17" is read as "flag,minutes,startSeconds". A trailing empty part is dropped
        // before the size check, so "1,30," has only two parts and returns false.
        val v = props["17"] as String?
        ULog.d("当前飞行模式状态:" + v)
        if (!TextUtils.isEmpty(v) && v!!.contains(",")) {
            val ss = v.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (ss.size < 3) {
                return false
            }
            if ("1" != ss[0]) {
                return false
            }
            // 如果是在线状态，那么就需要切换为离线
            if (!deviceAirplaneMode) {
                // The device is switched to offline only once, while deviceAirplaneMode is still
                // false.
                changeToOffline()
            }

            // 不需要跳转到飞行模式
            if (!autoJumpToAirplaneMode) {
                // With auto-jump off, the mode is still reported as active, but no page is opened.
                return true
            }
            ULog.d("当前为飞行模式，跳转到飞行模式页面")
            // If the minutes part is not a number, 60 minutes is used.
            var time = 60
            try {
                time = ss[1].toInt()
            } catch (e: NumberFormatException) {
            }
            val currentTime = System.currentTimeMillis()
            var startTime = 0L
            try {
                startTime = ss[2].toLong()
            } catch (e : Exception) {
                ULog.d("当前为飞行模式，解析时间异常：" + e)
                // If the start time cannot be parsed, now is used, so the mode counts as just
                // started and the jump still happens.
                startTime = currentTime / 1000
            }
            ULog.d("当前时间：" + (currentTime / 1000) +", 飞行模式开始时间：" + startTime + ", 飞行模式时间: " + time + " 分")
            // Both sides are in seconds. For example, with 30 minutes, start 1000 and now 2500,
            // 1500 is not over 1800, so it jumps. At now 3000, 2000 is over 1800 and it returns
            // false.
            if ((currentTime / 1000 - (startTime)) > time * 60) {
                ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
                return false
            } else {
                // 执行跳转到飞行模式
                jump2AirplaneMode(time, startTime)
                return true
            }
        }
        return false
    }

    private fun jump2AirplaneMode(airplaneTime: Int, startTime: Long) {
        TheRouter.build(BaseApplication.instance.getRouteManager().airplaneMode)
            .withString("device_imei", mac)
            .withInt("airplane_time", airplaneTime)
            .withLong("airplane_start_time", startTime)
            .navigation()
    }

    fun oauth() {
        ULog.d("start oauth: mac=$mac, mSceneType=$mSceneType")
        ULifeHelper.setOnInitCompleteListener(object : ULifeHelper.OnInitCompleteListener {
            override fun onInitComplete() {
                mView?.showLoading()
                ULog.d("start oauth")
                // Both the ready and the error callbacks load pet info and properties, so the
                // detail page fills even when authorization fails. The success callback only logs.
                ULife.deviceAuthorize(mac, { ULog.d("oauth ready") ; handleDeviceAuthorize() }, { ULog.d("oauth success") }, {
                    ULog.d("oauth error")
                    handleDeviceAuthorize()
                    ULifeAdapter.showTipsByServiceErrorCode(it!!, R.string.gy_network_error)
                })
            }
        })
    }

    private fun handleDeviceAuthorize() {
        val device = ULife.getDevice(mac)
        // The device scene falls back to "PET", but queryPetInfo checks mSceneType itself, so a
        // null mSceneType takes the non-pet branch.
        device?.scene = mSceneType ?: "PET"
        queryPetInfo()
        queryDeviceProperty(true)
    }

    private fun showErrorToast(errorCode: Int?) {
        val msg = if(null != errorCode)
            TrackerHttpsUtils.parseErrorCode(BaseApplication.instance, errorCode) else null
        // Nothing is shown when the code is null or the message is empty.
        if (!TextUtils.isEmpty(msg)) msg.showLongToast()
    }

    fun queryPetInfo() {
        //1.若设备场景类型不是pet或human，调用API查设备位置后返回
        if (mSceneType != "PET"
            && mSceneType != "HUMAN") {
            // Scenes other than PET and HUMAN skip pet info and load only position and fences.
            queryDevicePosition(false)
            getFences(mac)
            ULog.d("queryPetInfo: mSceneType is not TYPE_PET,TYPE_HUMAN, return")
            return
        }
        val device = ULife.getDevice(mac)
        device?.getPetInfo({
            mView?.showPetInfo(it)
            // 设备信息存储到数据库
            saveSceneDeviceInfo2Db(it!!)
            //3.查设备的最新位置
            queryDevicePosition(false)
            getFences(mac)
        },{
                throwable ->
            val serviceException = throwable?.cause
            // A ServiceException still shows an empty pet card and loads position and fences. Any
            // other error only hides the loading view.
            if (serviceException is ServiceException) {
                mView?.showPetInfo(null)
                queryDevicePosition(false)
                getFences(mac)
                // Result code 17806 is logged as "no pet info configured", and queryPetInfoBlock
                // runs on IO.
                if (serviceException.resultCode == "17806") {
                    ULog.d("设备：$mac $mSceneType 未配置宠物信息：删除之前的数据: " + serviceException.resultDesc)
                    viewModelScope.launch(Dispatchers.IO) {
                        queryPetInfoBlock()
                    }
                }
            } else {
                if (mView != null) mView?.dismissLoading()
            }
        })
    }

    private fun saveSceneDeviceInfo2Db(petInfo: TrackerDeviceInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            saveSceneDeviceInfoBlock(petInfo)
        }
    }
}
