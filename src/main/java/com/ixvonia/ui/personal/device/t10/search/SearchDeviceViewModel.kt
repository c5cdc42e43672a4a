/*
 * Drives the device search screen: it connects the BLE channel, sends ring start and stop
 * commands, and tracks whether the local socket belongs to the current device. A repeating timer
 * calls checkCurLocalSocket, which reads the stored device and sets isCurLocalSocket. doRing and
 * isCurSocketConnected read that flag, so it is false until a check has run.
 */
package com.ixvonia.ui.personal.device.t10.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.personal.device.t10.BleClickEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask

class SearchDeviceViewModel : BaseViewModel() {

    var ringCode = 0
        private set
    var isBackClick = false
    var ringState = false
    val showRingView = MutableLiveData<Boolean>()
    val localSocketConnected = MutableLiveData<Boolean>()
    val currentDeviceLiveData = MutableLiveData<DeviceBean>()
    var ringEvent: BleClickEvent? = null
    private var localSocketTime: Timer? = null
    var hasLocalSocketConnected = false
    var isCurLocalSocket = false
    var clickJob: Job? = null
    val deviceRepository = DeviceRepository()

    fun connectDevice() {
        SocketClientWrap.connectSocketInSubThread("BLE_CHANNEL_LOCAL")
    }

    fun isBleConnected() = SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")

    fun isSocketConnected() = SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")

    /**
     * True only with Wi-Fi up, the socket channel connected and the last checkCurLocalSocket
     * match.
     */
    fun isCurSocketConnected() = WifiUtil.isWifiConnected(app) && SocketClientWrap.isConnected(
        "SOCKET_CHANNEL_LOCAL"
    ) && isCurLocalSocket


    fun doRing(ring: Boolean) {

        // Cancelling the earlier hide job keeps a previous click from hiding the ring view before
        // this click's delay has passed.
        clickJob?.let {
            if (it.isActive) {
                it.cancel()
                clickJob = null
            }
        }
        // True only when a socket is connected that the last check did not match to the current
        // device, e.g. connected with isCurLocalSocket false.
        var isToRing = isSocketConnected() && !isCurLocalSocket
        if (ring) OldLocalSocketSender.startRingtone(
            1,
            6,
            isToRing
        ) else OldLocalSocketSender.startRingtone(0, 6, isToRing)

        // hide the ring view once the ring period has passed
        clickJob = viewModelScope.launch {
            // 0x1770 is 6000 ms; viewModelScope runs on the main thread, so the LiveData is set
            // directly.
            delay(0x1770L)
            showRingView.value = false
        }
    }

    fun checkCurLocalSocket() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentDevice = deviceRepository.queryCurrentDevice()
            // The device is posted only when found, so observers keep their last value if none is
            // stored.
            if (currentDevice != null) {
                withContext(Dispatchers.Main) {
                    currentDeviceLiveData.value = currentDevice
                }
            }
            val localImei = currentDevice?.imei
            val socketImei = SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL")
            ULog.d("checkCurLocalSocket localImei = $localImei, socketImei = $socketImei ")
            withContext(Dispatchers.Main) {
                // A missing or empty IMEI never matches, even if the socket also reports none.
                isCurLocalSocket = !localImei.isNullOrEmpty() && localImei == socketImei
            }
        }
    }

    override fun start() {

    }

    fun setClickEvent(obj: BleClickEvent) {
        // ringCode is never changed in this class, so only events with code 0 are stored.
        if (obj.event == ringCode)
            ringEvent = obj
    }

    fun startLocalSocketTimer() {
        // Repeated calls do not start a second timer.
        if (localSocketTime == null) {
            localSocketTime = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    checkCurLocalSocket()
                }
            }
            // The first check runs at once, then every 0x4A38 (19000) ms on the timer thread, each
            // launching its own coroutine.
            localSocketTime?.schedule(task, 0L, 0x4A38L)
            ULog.i("startLocalSocketTimer")
        }
    }

    fun stopLocalSocketTimer() {
        localSocketTime?.cancel()
        // A cancelled Timer cannot be rescheduled, so clearing it lets startLocalSocketTimer
        // create a new one.
        localSocketTime = null
    }

    fun isSupportGoogle(): Boolean {
        val instance = GoogleApiAvailability.getInstance()
        val isGooglePlayServicesAvailable = instance.isGooglePlayServicesAvailable(MyApplication.getInstance())
        return isGooglePlayServicesAvailable == ConnectionResult.SUCCESS
    }

    suspend fun queryCurDeviceMap(): Int {
        // Falls back to 0 when there is no current device.
        return deviceRepository.queryCurrentDevice()?.curMap ?: 0
    }

    suspend fun updateCurDeviceMap(curMap: Int) {
        deviceRepository.updateCurDeviceMap(curMap)
    }

}
