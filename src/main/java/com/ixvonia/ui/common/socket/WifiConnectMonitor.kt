/*
 * Tracks whether the phone reaches the bound device over the local Wi-Fi link, and publishes true,
 * false or null (not known) through isLocalConnectMode. registerListener stores the bound IMEI and
 * device type, registers this receiver for Wi-Fi state broadcasts and checks the current state
 * after one second. Each broadcast and that first check go through checkCurConnectMode. On
 * CONNECTED the mode is reset to null, and checkMode compares the IMEI the device reports with
 * bindImei, using home info for U5 and the old local socket otherwise. A three-second timer
 * decides if no answer comes. All results pass through onConnectModeChanged, which drops repeats
 * and delays non-null values.
 */
package com.ixvonia.ui.common.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import androidx.lifecycle.MutableLiveData

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.config.WebAppConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WifiConnectMonitor : BroadcastReceiver() {
    private var bindImei: String? = null
    private var deviceType: String? = null
    /**
     * Set by registerListener and cleared by unRegisterListener; checkMode's callbacks read it, so
     * answers that arrive after unregistering publish nothing.
     */
    private var isRegisterListener = false
    /**
     * Three-second fallback started on CONNECTED; checkMode cancels it once it has a definite
     * answer.
     */
    private var overtimeEntryModeJob: Job? = null
    private var checkImeiJob: Job? = null
    private var checkModeJob: Job? = null
    private var switchConnectModeJob: Job? = null
    private var broadcastTriggerJob: Job? = null
    private var queryHomeInfoReq: NetClient? = null
    /**
     * Last value handed to onConnectModeChanged, not the last one posted, so a value still waiting
     * out its delay already counts for the repeat check.
     */
    private var lastConnectMode: Boolean? = null
    /**
     * Observed value; null is posted at once, while true or false are posted only after the 1500
     * ms delay in onConnectModeChanged.
     */
    val isLocalConnectMode = MutableLiveData<Boolean?>(null)
    fun isLocalConnectModeAlways(): Boolean? = true

    /** The current mode: true on the device's Wi-Fi, false remote, null not known yet. */
    fun getLocalConnectModeValue(): Boolean? = isLocalConnectMode.value
    /**
     * True only when local mode is confirmed true and registerListener was given the type "U5".
     */
    fun isU5LocalMode() = isLocalConnectMode.value == true &&
            deviceType == "U5"

    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // A real broadcast replaces the one-second startup check from registerListener, so the
        // same state is not evaluated twice.
        broadcastTriggerJob?.cancel()
        if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
            val netInfo: NetworkInfo? = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
            val curState = netInfo?.state
            ULog.d("receive wifi network state:" + curState)
            checkCurConnectMode(curState)
        }
    }

    /**
     * CONNECTED starts a fresh check; DISCONNECTED, UNKNOWN and SUSPENDED mean remote at once; the
     * transitional states and null only log and leave the mode as it is.
     */
    private fun checkCurConnectMode(curState: NetworkInfo.State?) {
        when (curState) {
            NetworkInfo.State.CONNECTED -> {
                checkModeJob?.cancel()
                // Resetting to null first makes the next true or false differ from
                // lastConnectMode, so it is posted even if it equals the value held before the
                // reconnect.
                onConnectModeChanged(null)
                checkModeJob = GlobalScope.launch(Dispatchers.IO) {
                    checkMode()
                }
                overtimeEntryModeJob?.cancel()
                overtimeEntryModeJob = GlobalScope.launch(Dispatchers.Main) {
                    // If checkMode has not cancelled this job within 3000 ms, the mode comes from
                    // the device id the local socket channel already holds: local only when it
                    // equals bindImei, remote when it is missing or empty.
                    delay(3000)
                    val imei = SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL")
                    ULog.d("overtime force entry remote mode imei=$imei bindImei=${bindImei}")
                    onConnectModeChanged(if (!imei.isNullOrEmpty()) {
                        imei == bindImei
                    } else {
                        false
                    })
                }
            }
            NetworkInfo.State.DISCONNECTED, NetworkInfo.State.UNKNOWN, NetworkInfo.State.SUSPENDED -> {
                onConnectModeChanged(false)
            }
            NetworkInfo.State.CONNECTING -> {
                ULog.d("checkCurConnectMode: 正在连接")
            }
            NetworkInfo.State.DISCONNECTING ->{
                ULog.d("checkCurConnectMode: 正在断开连接")
            }
            null -> {
                ULog.d("checkCurConnectMode: 其它状态")
            }
        }
    }

    /**
     * Runs on Dispatchers.IO from checkCurConnectMode; its results reach onConnectModeChanged only
     * while isRegisterListener is still true.
     */
    suspend fun checkMode() {
        if (deviceType == "U5") {
            getU5Imei(success = {
                overtimeEntryModeJob?.cancel()
                if (isRegisterListener) {
                    // Both IMEIs must be non-null and equal, so a null response or a null bindImei
                    // gives false.
                    val isMatch = it?.deviceImei!= null && bindImei!= null &&
                            it!!.deviceImei == bindImei
                    ULog.d("check u5 imei match result:$isMatch")
                    onConnectModeChanged(isMatch)
                }
            }, error = {
                overtimeEntryModeJob?.cancel()
                if (isRegisterListener) {
                    ULog.d("check u5 imei match exception")
                    onConnectModeChanged(false)
                }
            })
        } else {
            // Cancels an earlier collector so that only one check listens on the old local socket
            // at a time.
            checkImeiJob?.cancel()
            val curSocketStatus = SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")
            var curSocketConnect = false
            if (curSocketStatus) {
                curSocketConnect = true
            } else {
                // When the socket is not already connected, a connect is tried here, and its
                // result decides below whether the device is asked at all.
                val connect = SocketClientWrap.connectSocket("SOCKET_CHANNEL_LOCAL")
                curSocketConnect = connect
            }

            // 当前设备类型是否在支持BLE的终端类型列表中
            var isSupportNewSocketModule = false
            // return@forEach only skips to the next element, so the loop runs on, but the flag
            // stays true once any listed type equals the current device's type; a null list leaves
            // it false.
            WebAppConfig.getSupportBleTerminalTypes()?.apply {
                var currentDevice = SocketClientWrap.deviceRepository.queryCurrentDevice()
                forEach{
                    if (it == currentDevice?.type) {
                        isSupportNewSocketModule = true
                        return@forEach
                    }
                }
            }
            ULog.d("cur socket connect status:$curSocketStatus connectResult:$curSocketConnect isSupportBle=$isSupportNewSocketModule")
            checkImeiJob = GlobalScope.launch(Dispatchers.Main) {
                if (!isRegisterListener) {
                    return@launch
                }
                // A failed socket means remote straight away, without waiting for the three-second
                // fallback.
                if (!curSocketConnect) {
                    overtimeEntryModeJob?.cancel()
                    onConnectModeChanged(false)
                    return@launch
                }

                var isMatch = false
                // Asked before collecting: the collect below never ends.
                if (!isSupportNewSocketModule) {
                    OldLocalSocketSender.getDeviceInfo()
                }
                SocketClientWrap.getMsgTransmitterFromOldLocalSocket().collect {
                    if (it is G2DeviceInfoRsp) {
                        // Cancelling this job from inside its own collect takes effect at the next
                        // suspension, so the report below still runs for this reply.
                        checkImeiJob?.cancel()
                        overtimeEntryModeJob?.cancel()
                        isMatch = it.deviceIMEI!= null && bindImei!= null &&
                                it.deviceIMEI == bindImei
                    }
                    // Runs for every message, so any message before the device info reply reports
                    // false; the reply then reports its match result, for example true when its
                    // IMEI equals the bound one.
                    onConnectModeChanged(isMatch)
                }
            }
        }
    }

    fun registerListener(bindImei: String?, deviceType: String?) {
        ULog.d("register wifi listener bindImei:$bindImei deviceType:$deviceType")
        this.bindImei = bindImei
        this.deviceType = deviceType
        val filter = IntentFilter()
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        BaseApplication.getInstance().registerReceiver(this, filter)
        isRegisterListener = true

        // Checks the current Wi-Fi state after 1000 ms so that a monitor registered while already
        // connected still gets a result; onReceive cancels this if a broadcast arrives first.
        broadcastTriggerJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            val manager = BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val infoWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val curState = infoWifi?.state
            ULog.d("cur wifi network state:" + curState)
            checkCurConnectMode(curState)
        }
    }

    fun unRegisterListener() {
        ULog.d("unregister wifi listener")
        overtimeEntryModeJob?.cancel()
        queryHomeInfoReq?.cancel()
        checkImeiJob?.cancel()
        checkModeJob?.cancel()
        broadcastTriggerJob?.cancel()
        // Posts null at once, since a null value skips the delay in onConnectModeChanged.
        onConnectModeChanged(null)
        // Guarded because unregisterReceiver throws for a receiver that is not registered.
        if (isRegisterListener) {
            BaseApplication.getInstance().unregisterReceiver(this)
            isRegisterListener = false
        }
    }

    private fun onConnectModeChanged(curConnectMode:Boolean?) {
        ULog.d("last connect mode:$lastConnectMode ,cur connect mode:$curConnectMode")
        // Example: null, then true, then true again posts null at once and true 1500 ms later, and
        // the second true is dropped as a repeat.
        if (curConnectMode != lastConnectMode) {
            lastConnectMode = curConnectMode
            ULog.d("cur connect mode:$curConnectMode")
            // A new value cancels one still waiting out its delay, so a switch to false within
            // 1500 ms of true means true is never posted.
            switchConnectModeJob?.cancel()
            if (curConnectMode == null) {
                isLocalConnectMode.postValue(curConnectMode)
                return
            }
            switchConnectModeJob = GlobalScope.launch(Dispatchers.Main) {
                delay(1500)
                isLocalConnectMode.postValue(curConnectMode)
            }
        }
    }

    private fun getU5Imei(
        success: ((GetHomeInfoRsp?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Kept so that unRegisterListener can cancel the request while it is in flight.
        queryHomeInfoReq = ClientManager.getWifiClient()
            .getHomeInfo({
                val ret = it as GetHomeInfoRsp
                success?.invoke(ret)
            }, {
                error?.invoke(it)
            })
    }

}
