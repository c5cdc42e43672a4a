/*
 * Backs a tracker screen by ringing a watch through the local socket layer, checking whether the
 * connected local socket belongs to the current device, loading the device's function list, and
 * building fixed function menus. checkCurLocalSocket sets isCurLocalSocket, which doRing and
 * isCurSocketConnected both read. Until that check has finished, those two methods treat the
 * socket as not belonging to the current device. Results reach the screen through LiveData:
 * showRingView, localSocketConnected, currentDeviceLiveData and refreshState.
 */
package com.ixvonia.ui.personal.tracker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.personal.device.t10.BleClickEvent
import com.lanrotor.lansatra.R

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PerTrackerViewModel: BaseViewModel() {

    /**
     * setClickEvent keeps an event only when its code equals this value, 0.
     */
    val ringCode = 0
    var ringEvent: BleClickEvent? = null
    /**
     * Holds the pending coroutine that hides the ring view; doRing cancels it so that only the
     * latest press sets the timeout.
     */
    var clickJob: Job? = null
    val showRingView = MutableLiveData<Boolean>()
    val localSocketConnected = MutableLiveData<Boolean>()
    val currentDeviceLiveData = MutableLiveData<DeviceBean?>()
    var hasLocalSocketConnected = false
    var ringState = false
    val deviceRepository = DeviceRepository()
    val trackerRepository = TrackerRepository()
    val refreshState = MutableLiveData<NetworkState>()//刷新的状态
    var mFunctionListEntity: FunctionListEntity? = null
    var isBackClick = false
    var isTryRing = true //标识点击铃音
    /**
     * Written only on the main thread inside checkCurLocalSocket, and false until that check
     * completes.
     */
    var isCurLocalSocket = false //是否是当前连接的手表

    override fun start() {
    }


    fun connectDevice() {
        SocketClientWrap.connectSocketInSubThread("BLE_CHANNEL_LOCAL") //ble
    }

    fun isBleConnected() = SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")

    fun isSocketConnected() = SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")
    /**
     * All three conditions must hold, and the Wi-Fi state is checked first, so a false Wi-Fi
     * result skips the socket lookup.
     */
    fun isCurSocketConnected() = WifiUtil.isWifiConnected(app) && SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL") && isCurLocalSocket


    /**
     * Sends 1 to start and 0 to stop, with 6 as the second argument either way. The flag is true
     * only when the socket channel is connected but is not the current device's. For example, a
     * connected socket with isCurLocalSocket false gives true, and isCurLocalSocket true always
     * gives false.
     */
    fun doRing(ring: Boolean) {
        clickJob?.let {
            if (it.isActive) {
                it.cancel()
                clickJob = null
            }
        }
        val socketConnect = isSocketConnected()
        val is_BLE = !isCurLocalSocket && socketConnect
        if (ring) {
            OldLocalSocketSender.startRingtone(1, 6,is_BLE)
        } else {
            OldLocalSocketSender.startRingtone(0, 6,is_BLE)
        }
        // After 6000 ms the ring view is hidden on the main dispatcher of viewModelScope, unless a
        // newer doRing call cancels this job first.
        clickJob = viewModelScope.launch {
            delay(6000L)
            showRingView.value = false
        }
    }

    /**
     * Queries the current device on the IO dispatcher, then switches to Main for each LiveData
     * write and for the isCurLocalSocket write.
     */
    fun checkCurLocalSocket(){
        viewModelScope.launch(Dispatchers.IO) {
            val localDeviceInfo = deviceRepository.queryCurrentDevice()
            // If no current device exists, currentDeviceLiveData keeps its previous value instead
            // of being cleared.
            if (localDeviceInfo != null) {
                withContext(Dispatchers.Main) {
                    currentDeviceLiveData.value = localDeviceInfo
                }
            }
            val localImei = localDeviceInfo?.imei
            val socketImei: String? = SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL") //local socket
            ULog.d("checkCurLocalSocket localImei = $localImei, socketImei = $socketImei ")
            //获取到当前连接wifi和socket，均是当前使用手表
            withContext(Dispatchers.Main) {
                // A null local IMEI always gives false, even when the socket IMEI is also null.
                // For example, local "A" with socket "A" gives true, while local "A" with a null
                // socket IMEI gives false.
                isCurLocalSocket = localImei != null && localImei == socketImei
                localSocketConnected.value = isCurLocalSocket
            }
        }
    }

    fun setClickEvent(obj: BleClickEvent) {
        if (obj.event == ringCode) {
            ringEvent = obj
        }
    }


    private var localSocketTime : Timer? = null
    fun startLocalSocketTimer() {
        // The null check stops a second call from creating another timer. stopLocalSocketTimer
        // clears the field so that a later start can create a new one.
        if (localSocketTime == null) {
            localSocketTime = Timer()
            val timerTask = object : TimerTask() {
                override fun run() {
                }
            }
            // Fires immediately and then every 19000 ms until the timer is cancelled.
            localSocketTime?.schedule(timerTask,0,19000)
            ULog.i("startLocalSocketTimer")
        }
    }

    fun stopLocalSocketTimer(){
        localSocketTime?.cancel()
        localSocketTime = null
    }

    /**
     * Cancels the timer so that its thread does not outlive the view model.
     */
    override fun onCleared() {
        stopLocalSocketTimer()
        super.onCleared()
    }

    fun isSupportGoogle(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(MyApplication.getInstance())
        // Any result code other than SUCCESS, such as a missing or outdated service, returns
        // false.
        return resultCode == ConnectionResult.SUCCESS
    }

    suspend fun queryCurDeviceMap(): Int {
        val curDeviceInfo = deviceRepository.queryCurrentDevice()
        // Returns 0 when there is no current device or when its curMap is null.
        return curDeviceInfo?.curMap ?: 0
    }

    suspend fun updateCurDeviceMap(curMap: Int) {
        deviceRepository.updateCurDeviceMap(curMap)
    }

    //手表设备功能列表
    fun queryFunctionList(imei: String?) {
        // A null IMEI launches nothing and posts no state, so refreshState keeps its last value.
        imei?.let {
            viewModelScope.launch(Dispatchers.IO) {
                trackerRepository.queryFunctionList(
                    imei, null, { it ->
                        ULog.i("queryFunctionList success $it")
                        // A null result posts empty. A FunctionListEntity is stored and then posts
                        // success. Any other type posts error and returns from the lambda before
                        // success is posted. postValue is used because this runs on the IO
                        // dispatcher.
                        if (it == null) {
                            refreshState.postValue(NetworkState.empty())
                        } else {
                            if (it is FunctionListEntity) {
                                mFunctionListEntity = it
                            } else {
                                refreshState.postValue(NetworkState.error("queryFunctionList error", null))
                                return@queryFunctionList
                            }

                            refreshState.postValue(NetworkState.success())
                        }
                    }
                ) { throwable: ResponseThrowable? ->
                    refreshState.postValue(NetworkState.error(throwable?.msg, throwable))
                    // The failure callback posts an error carrying the throwable's msg, which is
                    // null when the throwable is null.
                    ULog.i("queryFunctionList error $throwable")
                }
            }
        }
    }


    /**
     * Returns null when no user row exists, the IMEI is null, or no local record matches.
     * Otherwise it prefers the nickname and falls back to displayType.
     */
    suspend fun getDeviceName(imei: String?): String? {
        val userBean = UiDataBase.getInstance().userDao().query()
        return if (userBean != null) {
            val thisImei = imei
            val localDevice = thisImei?.let { deviceRepository.queryLocalDeviceInfo(it) }
            if (localDevice?.nickname != null) {
                localDevice.nickname
            } else {
                localDevice?.displayType
            }
        } else null
    }

    // 查询本地设备信息
    suspend fun getDeviceInfo(imei: String?): DeviceBean? {
        // Follows the same user-row and IMEI gating as getDeviceName, but returns the whole local
        // record.
        val userBean = UiDataBase.getInstance().userDao().query()
        return if (userBean != null) {
            val thisImei = imei
            thisImei?.let { deviceRepository.queryLocalDeviceInfo(it) }
        } else null
    }

    /**
     * Passes the repository's LiveData straight through without any user-row check.
     */
    fun getDeviceLiveData(imei: String): LiveData<DeviceBean>? {
        return deviceRepository.deviceLiveData(imei)
    }

    /**
     * 儿童手表设备功能列表
     */
    fun getSearchPersonDeviceFunction(): List<DeviceFunction> {
        // Builds a new list on each call, in a fixed display order with ids 9, 0, 2, 8, 5, 7 and
        // 10.
        val deviceFunctionList = mutableListOf<DeviceFunction>()
        //紧急供网
        deviceFunctionList.add(
            DeviceFunction(
            9,
            R.string.ui_personal_emergency_net_title,
            R.drawable.selector_icon_emergency_net
        )
        )
        //电子围栏
        deviceFunctionList.add(
            DeviceFunction(
            0,
            R.string.gy_electronic_fence,
            R.drawable.selector_icon_fence
        )
        )

        //呼叫
        deviceFunctionList.add(
            DeviceFunction(
            2,
            R.string.ui_personal_device_function_call,
            R.drawable.selector_icon_call
        )
        )
        //sos
        deviceFunctionList.add(
            DeviceFunction(
            8,
            R.string.ui_personal_device_function_sos,
            R.drawable.selector_icon_sos
        )
        )
        //断网
        deviceFunctionList.add(
            DeviceFunction(
            5,
            R.string.ui_personal_device_airplane_mode,
            R.drawable.selector_icon_airplane_mode
        )
        )
        //重启
        deviceFunctionList.add(
            DeviceFunction(
            7,
            R.string.ui_personal_device_function_restart,
            R.drawable.selector_icon_reboot
        )
        )
        //设置
        deviceFunctionList.add(
            DeviceFunction(
            10,
            R.string.gy_set,
            R.drawable.selector_icon_setting
        )
        )

        return deviceFunctionList
    }

    /**
     * 宠物手表设备功能列表
     */
    fun getLostFoundDeviceFunction(): List<DeviceFunction> {
        // Has the same order as the other menu but leaves out id 8, and gives id 2 a call-ring
        // label and icon instead of the call entry.
        val deviceFunctionList = mutableListOf<DeviceFunction>()
        //紧急供网
        deviceFunctionList.add(DeviceFunction(
            9,
            R.string.ui_personal_emergency_net_title,
            R.drawable.selector_icon_emergency_net
        ))
        //电子围栏
        deviceFunctionList.add(DeviceFunction(
            0,
            R.string.gy_electronic_fence,
            R.drawable.selector_icon_fence
        ))
        // 呼叫铃声
        deviceFunctionList.add(DeviceFunction(
            2,
            R.string.ui_pettracker_call_ring,
            R.drawable.selector_icon_call_ring
        ))
        // 断网
        deviceFunctionList.add(DeviceFunction(
            5,
            R.string.ui_personal_device_airplane_mode,
            R.drawable.selector_icon_airplane_mode
        ))
        // 重启
        deviceFunctionList.add(DeviceFunction(
            7,
            R.string.ui_personal_device_function_restart,
            R.drawable.selector_icon_reboot
        ))
        // 设置
        deviceFunctionList.add(DeviceFunction(
            10,
            R.string.gy_set,
            R.drawable.selector_icon_setting
        ))

        return deviceFunctionList
    }

}
