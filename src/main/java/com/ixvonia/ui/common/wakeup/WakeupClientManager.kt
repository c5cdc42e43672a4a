package com.ixvonia.ui.common.wakeup

import android.content.Context
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.sdk_wakeup.Constant
import com.ixvonia.ui.sdk_wakeup.WakeupSDKManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * BLE wakeup of the app by the current device (Android 8 and above): a background scan filtered
 * on the device's IMEI whose results reach BleWakeupReceiver, which then connects to it.
 */
object WakeupClientManager {

    /** True while a reverse search started from a wakeup runs; reSearchOnMatch clears it. */
    @Volatile
    var isReversed = false

    /** Whether the wakeup scan is currently registered. */
    @Volatile
    private var isWakeupStarted = false

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
        ULog.d("wakeup init")
        // What the wake-up module finds: an iBeacon of a bound device starts the reverse search
        // (once until reSearchOnMatch clears isReversed); a companion device is connected to.
        WakeupSDKManager.listener = object : WakeupSDKManager.WakeupListener {
            override fun onDeviceFound(type: Int, data: JSONObject) {
                val app = appContext ?: return
                when (type) {
                    Constant.WakeupType.WAKEUP_IBEACON -> {
                        if (isReversed) return
                        isReversed = true
                        GlobalScope.launch { reSearchOnMatch(data.optInt("major", -1), data.optInt("minor", -1), app) }
                    }
                    Constant.WakeupType.WAKEUP_COMPANION -> GlobalScope.launch { SocketClientWrap.connectTargetDevice() }
                }
            }
        }
    }

    /** Registers the wakeup scan for the current device once; a running scan is kept. */
    fun startScan(context: Context) {
        if (isWakeupStarted) {
            ULog.d("wakeup scan already started")
            return
        }
        val imei = DeviceRepository().queryCurrentDevice()?.imei
        isWakeupStarted = BleWakeupClient.associateWakeup(context, imei)
        ULog.d("wakeup start scan imei = $imei result = $isWakeupStarted")
    }

    fun stopScan(context: Context) {
        if (BleWakeupClient.disassociateWakeup(context)) {
            isWakeupStarted = false
        }
        WakeupManager.reset()
    }

    /** Forgets the scan state, so the next startScan registers the scan again. */
    fun resetWakeupFlag() {
        isWakeupStarted = false
        WakeupManager.reset()
    }
}
