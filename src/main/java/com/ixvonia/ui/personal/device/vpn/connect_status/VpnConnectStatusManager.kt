/*
 * Runs two java.util.Timer jobs: a one-shot 20-second connection timeout that posts true to
 * isConnectTimeOut, and a repeating device-info poll sent through OldLocalSocketSender. Each start
 * method first cancels its pending stop job and creates a timer only when none exists. Stops run
 * in a GlobalScope coroutine that clears the timer field on the main thread. The status stop waits
 * three seconds first, so a start within that window cancels it and keeps the running timer.
 */
package com.ixvonia.ui.personal.device.vpn.connect_status

import androidx.lifecycle.MutableLiveData

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class VpnConnectStatusManager {

    private var stopVpnStatus: Job? = null
    private var stopTimer: Job? = null

    //连接超时计时器
    private var timerConnect: Timer? = null
    //VPN连接状态计时器
    private var timerVpnStatus: Timer? = null

    /**
     * Written with postValue from the timer thread, but assigned directly through value in the
     * main-thread stop coroutine.
     */
    var isConnectTimeOut = MutableLiveData<Boolean>()

    var isConnectDeviceWifi: Boolean? = false

    var isSupportVpn: Boolean? = false

    fun startConnectTimer() {
        stopTimer?.cancel()
        if (timerConnect == null) {
            timerConnect = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    isConnectTimeOut.postValue(true)
                }

            }
            // Fires once after 20000 ms. The field stays non-null afterward until
            // stopConnectTimerDelay clears it, so any start before then schedules nothing.
            timerConnect?.schedule(task, 20000)
            ULog.i("VpnConnectStatusManager---startConnectTimer")
        }
    }

    fun stopConnectTimerDelay() {
        if (timerConnect == null) {
            return
        }
        stopTimer = GlobalScope.launch {
            withContext(Dispatchers.Main) {
                ULog.i("VpnConnectStatusManager---stopConnectTimer")
                timerConnect?.cancel()
                timerConnect = null
                isConnectTimeOut.value = false
            }
        }
    }

    /**
     * 启动
     */
    fun startVpnStatusTimer(channel: SocketClientWrap.ChannelPriority = SocketClientWrap.ChannelPriority.SOCKET_FIRST) {
        stopVpnStatus?.cancel()
        if (timerVpnStatus == null) {
            timerVpnStatus = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    val gateWay = WifiUtil.getGateWay(app)
                    ULog.d("startVpnStatusTimer gateWay = $gateWay")
                    // On this gateway the request is sent without checking Wi-Fi. On any other
                    // gateway the same request is sent only while Wi-Fi is connected. ONLY_SOCKET
                    // selects the channel-string variant.
                    if(gateWay == "192.168.43.1"){
                        if (channel == SocketClientWrap.ChannelPriority.ONLY_SOCKET) {
                            OldLocalSocketSender.getDeviceInfoChannelString()
                        } else {
                            OldLocalSocketSender.getDeviceInfo()
                        }
                        return
                    }
                    val wifiConnected = WifiUtil.isWifiConnected(app)
                    ULog.d("startVpnStatusTimer isWifiConnected = $wifiConnected")
                    if (wifiConnected) {
                        if (channel == SocketClientWrap.ChannelPriority.ONLY_SOCKET) {
                            OldLocalSocketSender.getDeviceInfoChannelString()
                        } else {
                            OldLocalSocketSender.getDeviceInfo()
                        }
                    }
                }
            }
            // The first poll runs after 1 second, then every 5 seconds on the timer's own thread.
            timerVpnStatus?.schedule(task, 1000, 5000)
            ULog.i("VpnConnectStatusManager---startVpnStatusTimer")
        }
    }

    fun stopVpnStatusTimer() {
        stopVpnStatusTimerDelay()
    }

    /**
     * 停止
     */
    private fun stopVpnStatusTimerDelay() {
        if (timerVpnStatus == null) {
            return
        }
        stopVpnStatus = GlobalScope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                ULog.i("VpnConnectStatusManager---stopVpnStatusTimer")
                timerVpnStatus?.cancel()
                timerVpnStatus = null
            }
        }
    }


    /**
     * The stop is delayed, and start cancels it at once, so an existing status timer keeps running
     * with its original channel. A new timer with the default channel starts only if none existed.
     */
    fun stopAndStartTimer() {
        stopVpnStatusTimer()
        startVpnStatusTimer()
    }

    fun putConnectDeviceWifi(isConnectWifi: Boolean) {
        this.isConnectDeviceWifi = isConnectWifi
    }

    fun putSupportVpn(isSupport: Boolean) {
        this.isSupportVpn = isSupport
    }

    companion object {
        val instance: VpnConnectStatusManager = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = VpnConnectStatusManager()
    }
}
