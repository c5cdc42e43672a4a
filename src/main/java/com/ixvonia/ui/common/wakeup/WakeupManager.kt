package com.ixvonia.ui.common.wakeup

import android.bluetooth.le.ScanResult

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.socket.SocketClientWrap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object WakeupManager {
    private var currentScanResult: ScanResult? = null
    private var connectJob: Job? = null

    fun findDevice(scanResult: ScanResult) {
        // Skip the connect attempt while the one for the same device is still running
        if (scanResult.device.address == currentScanResult?.device?.address && connectJob?.isActive == true) return
        currentScanResult = scanResult
        // Connects on GlobalScope, so findDevice returns before connecting finishes.
        connectJob = GlobalScope.launch {
            SocketClientWrap.connectTargetDevice()
        }
    }

    fun reset() {
        ULog.d("ble disconnect reset status")
        // Clearing lets the next findDevice call connect again, even for the same device.
        currentScanResult = null
    }
}
