package com.ixvonia.ui.common.wakeup

import android.bluetooth.le.ScanResult

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.socket.SocketClientWrap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WakeupManager {
    private var currentScanResult: ScanResult? = null

    fun findDevice(scanResult: ScanResult) {
        // Skip the connect attempt when the same scan result is reported again
        if (scanResult == currentScanResult) return
        currentScanResult = scanResult
        // Connects on GlobalScope, so findDevice returns before connecting finishes.
        GlobalScope.launch {
            SocketClientWrap.connectTargetDevice()
        }
    }

    fun reset() {
        ULog.d("ble disconnect reset status")
        // Clearing lets the next findDevice call connect again, even for an equal scan result.
        currentScanResult = null
    }
}
