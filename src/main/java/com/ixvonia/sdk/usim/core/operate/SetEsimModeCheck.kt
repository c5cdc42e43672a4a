/*
 * Switches the device to eSIM mode and resumes the caller's continuation with the result, either
 * directly or, when a reconnect is needed, through a watcher coroutine that receives the stored
 * continuation.
 */
package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.util.CloudSimHelp
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

internal suspend fun TYBLEOperate.setEsimModeCheck(continuation: CancellableContinuation<Boolean>, bleName: String, blePin: String) {
    val mode = queryMode()
    // Mode 0 is treated as already in eSIM mode; any other mode sets isSetEsimMode before a path
    // is chosen.
    if(mode != 0){
        isSetEsimMode = true
        val isConnected = isBleConnected()
        val isCloudSim = CloudSimHelp.isCloudSim || mode == 1
        bleLogger?.log("TYBLEOperate setEsimMode isConnected=$isConnected mBleName=$bleName mBlePin=*** isCloudSim=$isCloudSim", 4, false)
        // Cloud SIM or mode -1 stops the cloud service, then falls through to the reconnect below.
        if (isCloudSim || mode == -1) {
            CloudSimHelp.stopCloudService()
            delay(1000)

        } else if(isConnected) {//当前连接ESIM 模组，则通过模组正常切换
            val result = changeEsimMode()
            // isActive guards against resuming a continuation that is already cancelled or
            // resumed.
            if(continuation.isActive) {
                continuation.resume(result)
            }
            return
        }
    }else{
        bleLogger?.log("TYBLEOperate already esim mode", 4, false)

        delay(10000)
        if(continuation.isActive) {
            continuation.resume(true)
        }
        return
    }

    changeEsimModeJob = CoroutineScope(Dispatchers.IO).launch { TYBLEOperate.esimModeWatcher(continuation) }
    changeEsimModeContinuation = continuation
    try {
        sharedProfileManager.getNzBleSdk()
            ?.connect(bleName, blePin)
    }catch (e : Exception){
        // If connect throws, the call ends with false.
        bleLogger?.log("TYBLEOperate bindingCloudSim btName=$bleName", 6, false)
        if(continuation.isActive) {
            continuation.resume(false)
        }

    }
}
