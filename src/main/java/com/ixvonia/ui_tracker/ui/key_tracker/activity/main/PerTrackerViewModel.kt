/*
 * View model for a tracker screen that reaches the device over named SocketClientWrap channels. It
 * sends ring commands through OldLocalSocketSender and polls device info on a timer. Device
 * records come from DeviceRepository and the local database, and the screen sees them through the
 * LiveData fields. checkCurLocalSocket publishes whether the socket channel's device id matches
 * the stored current device. doRing and isCurSocketConnected read isCurLocalSocket, a public flag
 * this class never assigns itself. startLocalSocketTimer and stopLocalSocketTimer are meant to be
 * paired; each start after a stop creates a new Timer.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui_tracker.R
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PerTrackerViewModel : BaseViewModel() {

    val showRingView = MutableLiveData<Boolean>()

    val localSocketConnected = MutableLiveData<Boolean>()

    val currentDeviceLiveData = MutableLiveData<DeviceBean?>()

    /**
     * 标记是否点击了返回
     */
    var isBackClick = false

    var hasLocalSocketConnected: Boolean = false

    /**
     * True when the local socket channel belongs to the current device. It decides isToExplore in
     * doRing and gates isCurSocketConnected.
     */
    var isCurLocalSocket: Boolean = false

    /**
     * Non-null only between startLocalSocketTimer and stopLocalSocketTimer, so a second start
     * while running does nothing.
     */
    private var localSocketTime: Timer? = null
    /**
     * 当前设备是否响铃中
     */
    var ringState = false

    val deviceRepository = DeviceRepository()

    val trackerRepository = TrackerRepository()

    var mFunctionListEntity: FunctionListEntity? = null

    /**
     * The pending coroutine that hides the ring view; each doRing call replaces it.
     */
    var clickJob: Job? = null

    fun connectDevice() {
        SocketClientWrap.connectSocketInSubThread("BLE_CHANNEL_LOCAL")
    }

    fun isBleConnected(): Boolean {
        return SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")
    }

    fun isSocketConnected() : Boolean {
        return SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")
    }

    /**
     * 是否为当前可以响铃的宠物设备
     */
    fun isCurSocketConnected(): Boolean {
        // All three must hold: Wi-Fi is up, the local socket channel is connected, and that socket
        // belongs to the current device.
        return WifiUtil.isWifiConnected(app) && isSocketConnected() && isCurLocalSocket
    }

    fun doRing(isRing: Boolean) {

        // Cancelling the older hide job restarts the 6 s countdown on every tap. For example,
        // ringing at t=0 and stopping at t=4 hides the view at t=10, not t=6.
        clickJob?.let {
            if (it.isActive) {
                it.cancel()
                clickJob =null
            }
        }

        // True when a local socket is connected but belongs to a different device. The flag is
        // passed through to the sender unchanged.
        val isToExplore = isSocketConnected() && !isCurLocalSocket
        if (isRing) {
            // Both branches send the same second argument; only the OPEN or CLOSE flag differs.
            OldLocalSocketSender.startRingtone(OPEN, 6, isToExplore)
        } else {
            OldLocalSocketSender.startRingtone(CLOSE, 6, isToExplore)
        }
        // 6秒后隐藏响铃视图
        clickJob = viewModelScope.launch {
            delay(6000)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            showRingView.value = false
        }
    }

    fun checkCurLocalSocket() {
        viewModelScope.launch(Dispatchers.IO) {
            val localDevice = deviceRepository.queryCurrentDevice()
            // A missing device leaves currentDeviceLiveData at its previous value instead of
            // posting null.
            if (localDevice != null) {
                withContext(Dispatchers.Main) {
                    currentDeviceLiveData.value = localDevice
                }
            }
            val localImei = localDevice?.imei
            val socketImei = SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL")
            ULog.d("checkCurLocalSocket localImei = $localImei, socketImei = $socketImei ")
            withContext(Dispatchers.Main) {
                // With no stored device, localImei is null, so this is true only when the
                // channel's id is also null.
                localSocketConnected.value = localImei == socketImei
            }
        }
    }

    fun startLocalSocketTimer() {
        if (null == localSocketTime) {
            localSocketTime = Timer()
            // 每19秒请求一次设备信息
            val task = object : TimerTask() {
                override fun run() {
                    OldLocalSocketSender.getDeviceInfo()
                }
            }
            // The zero delay fires the first request at once, then every 19 000 ms on the Timer's
            // own background thread.
            localSocketTime?.schedule(task, 0, 19000)
            ULog.i("startLocalSocketTimer")
        }
    }

    fun stopLocalSocketTimer() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared and the next start
        // builds a fresh one.
        localSocketTime?.cancel()
        localSocketTime = null
    }

    /**
     * 是否可用谷歌服务
     */
    fun isSupportGoogle(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(BaseApplication.getInstance())
        // Any result code other than SUCCESS gives false.
        return result == ConnectionResult.SUCCESS
    }

    suspend fun queryCurDeviceMap() : Int {
        // Returns 0 when there is no current device.
        return deviceRepository.queryCurrentDevice()?.curMap ?: 0
    }

    suspend fun updateCurDeviceMap(newMap: Int) {
        deviceRepository.updateCurDeviceMap(newMap)
    }

    override fun start() {

    }

    var isTryRing = true

    val refreshState = MutableLiveData<NetworkState>() //刷新状态

    /**
     * A null imei does nothing and leaves refreshState untouched. The success callback maps null
     * to empty, caches a FunctionListEntity before reporting success, and reports any other type
     * as an error. postValue is used because the work runs off the main thread.
     */
    fun queryFunctionList(imei: String?) {
        imei?.let {
            viewModelScope.launch(Dispatchers.IO) {
                trackerRepository.queryFunctionList(it, success = {
                    ULog.i("queryFunctionList success $it")
                    if (it == null) {
                        refreshState.postValue(NetworkState.empty())
                    } else if (it is FunctionListEntity) {
                        mFunctionListEntity = it
                        refreshState.postValue(NetworkState.success())
                    } else {
                        refreshState.postValue(NetworkState.error("queryFunctionList error", null))
                    }
                }, error = {
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                    ULog.i("queryFunctionList error $it")
                })
            }
        }
    }

    suspend fun getDeviceName(imei: String?) : String? {
        val user = UiDataBase.getInstance().userDao().query()
        // A name is returned only when a user row exists. The nickname is preferred, displayType
        // is the fallback, and the result is null if both are missing.
        return if (user != null) {
            val localDevice = if (imei != null) deviceRepository.queryLocalDeviceInfo(imei) else null
            localDevice?.nickname ?: localDevice?.displayType
        } else {
            null
        }
    }

    suspend fun getDeviceInfo(imei: String?): DeviceBean? {
        val user = UiDataBase.getInstance().userDao().query()
        // Uses the same user-row gate as getDeviceName and also needs a non-null imei.
        return if (user != null && imei != null) {
            deviceRepository.queryLocalDeviceInfo(imei)
        } else {
            null
        }
    }

    fun getDeviceLiveData(imei: String): LiveData<DeviceBean?> {
        // Unchecked cast of the repository's LiveData to a nullable DeviceBean type.
        return deviceRepository.deviceLiveData(imei) as LiveData<DeviceBean?>
    }

    fun getSearchPersonDeviceFunction(): List<DeviceFunction> {
        val menuList = mutableListOf<DeviceFunction>()
        // Ids are not consecutive (0, 1, 3, 4, 7, 9, 10). Any code that handles clicks must match
        // on the id, not on the list position.
        menuList.add(DeviceFunction(0, R.string.ui_personal_emergency_net_title, R.drawable.selector_icon_emergency_net))
        menuList.add(DeviceFunction(1, R.string.gy_electronic_fence, R.drawable.selector_icon_fence))
        menuList.add(DeviceFunction(3, R.string.ui_personal_device_function_call, R.drawable.selector_icon_call))
        menuList.add(DeviceFunction(4, R.string.ui_personal_device_function_sos, R.drawable.selector_icon_sos))
        menuList.add(DeviceFunction(7, R.string.ui_personal_device_airplane_mode, R.drawable.selector_icon_airplane_mode))
        menuList.add(DeviceFunction(9, R.string.ui_personal_device_function_restart, R.drawable.selector_icon_reboot))
        menuList.add(DeviceFunction(10, R.string.gy_set, R.drawable.selector_icon_setting))
        return menuList
    }

    /**
     * Same ids as the search-person list, except id 3 becomes the call-ring entry and id 4 (SOS)
     * is absent.
     */
    fun getLostFoundDeviceFunction(): List<DeviceFunction> {
        val functionList = mutableListOf<DeviceFunction>()
        functionList.add(DeviceFunction(0, R.string.ui_personal_emergency_net_title, R.drawable.selector_icon_emergency_net))
        functionList.add(DeviceFunction(1, R.string.gy_electronic_fence, R.drawable.selector_icon_fence))
        functionList.add(DeviceFunction(3, R.string.ui_pettracker_call_ring, R.drawable.selector_icon_call_ring))
        functionList.add(DeviceFunction(7, R.string.ui_personal_device_airplane_mode, R.drawable.selector_icon_airplane_mode))
        functionList.add(DeviceFunction(9, R.string.ui_personal_device_function_restart, R.drawable.selector_icon_reboot))
        functionList.add(DeviceFunction(10, R.string.gy_set, R.drawable.selector_icon_setting))
        return functionList
    }

    companion object {
        /**
         * Flag values passed to OldLocalSocketSender.startRingtone to start or stop ringing.
         */
        const val OPEN = 1
        const val CLOSE = 0
    }
}
