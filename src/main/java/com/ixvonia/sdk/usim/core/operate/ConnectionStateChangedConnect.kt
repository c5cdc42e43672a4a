/*
 * Runs after a connection succeeds. A nonzero queried mode triggers a mode change, and its result
 * resumes the pending set-mode continuation. Mode 0 instead clears the set flag, cancels any
 * active change job, waits ten seconds and resumes the change continuation with true. Either path
 * ends by reporting state 1 to the listener.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume

internal class ConnectionStateChangedConnect(private val operate: TYBLEOperate) {
    suspend fun execute() {
        val localSetEsimMode = operate.queryMode()
        operate.bleLogger?.log("TYBLEOperate onConnectionStateChange BT CONNECT SUCCESS setEsimMode mode=$localSetEsimMode", 4, false)
        if (localSetEsimMode != 0) {
            // runBlocking holds the current thread until the mode change returns.
            val localSetModeResult = runBlocking { operate.changeEsimMode() }
            operate.setEsimModeContinuation?.let {
                if (it.isActive) it.resume(localSetModeResult)
            }
        } else {
            operate.isSetEsimMode = false
            operate.changeEsimModeJob?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
            // 模式为0时, 需要等待10s
            delay(10 * 1000L)
            operate.changeEsimModeContinuation?.let {
                if (it.isActive) {
                    it.resume(true)
                }
            }
        }
        operate.simBleListener?.bleState(1)
    }
}
