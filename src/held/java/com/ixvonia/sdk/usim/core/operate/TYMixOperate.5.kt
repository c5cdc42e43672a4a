package com.ixvonia.sdk.usim.core.operate

import android.os.Build
import android.util.Log
import com.ixvonia.sdk.usim.core.OperateResultDispatcher
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.usim.core.util.Utils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class TYMixOperate : TYBLEOperate() {
    /**
     * Holds the caller of enable1, getProfilesInfo2 or delete1 until it is resumed. A new call
     * overwrites it, so only one of these operations can be pending at a time.
     */
    var pendingContinuation: CancellableContinuation<in OperateResult>? = null
    var esimIccid: String? = null
    var iccid: String? = null
    var refresh: Boolean = true

    /**
     * On HUAWEI devices the profile manager is started and the coroutine stays suspended until
     * pendingContinuation is resumed. Other devices run the BLE flow on the calling thread.
     */
    suspend fun enable1(esimIccid: String, refresh: Boolean): OperateResult {
        return suspendCancellableCoroutine { c ->
            pendingContinuation = c
            this.esimIccid = esimIccid
            this.refresh = refresh
            if (isActiveState(retryCounter)) {
                getProfileManager().enable(esimIccid, refresh)
            } else {
                runBlocking {
                    // Caps the BLE enable at 120000 ms, which is two minutes.
                    withTimeoutOrNull(120000) {
                        enableProfile(this@TYMixOperate, esimIccid, refresh)
                    } ?: OperateResult.failed("01", -84, "enable unknown errors")
                }
            }
        }
    }

    suspend fun getProfilesInfo2(iccid: String): OperateResult {
        return suspendCancellableCoroutine { c ->
            pendingContinuation = c
            this.iccid = iccid
            if (isActiveState(retryCounter)) {
                getProfileManager().getProfilesInfo(null, null, "02")
            } else {
                runBlocking {
                    try {
                        var result = getProfilesInfo3(this@TYMixOperate, iccid)
                        // Error code -18 gets exactly one retry, after a 30000 ms (30 s) wait. A
                        // second -18 is passed on unchanged.
                        if (result.errorCode.toString() == "-18") {
                            delay(30000)
                            result = getProfilesInfo3(this@TYMixOperate, iccid)
                        }
                        // Resumes only while the continuation is active. Resuming a cancelled or
                        // already-completed continuation would throw.
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(result)
                        }
                    } catch (e: Exception) {
                        // 异常处理
                        bleLogger?.log("TYMixOperate getProfilesInfo e=${e.message} mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}", Log.ERROR, false)
                        if (pendingContinuation?.isActive == true) {
                            // Any exception becomes a failure with code -1 under operation "01".
                            // delete1 uses "03".
                            pendingContinuation?.resume(OperateResult.failed("01", -1, e.message.toString()))
                        }
                    }
                }
            }
        }
    }

    suspend fun delete1(esimIccid: String): OperateResult {
        return suspendCancellableCoroutine { c ->
            pendingContinuation = c
            this.esimIccid = esimIccid
            if (isActiveState(retryCounter)) {
                getProfileManager().delete(esimIccid)
            } else {
                runBlocking {
                    try {
                        val result = deleteProfile(this@TYMixOperate, esimIccid)
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(result)
                        }
                    } catch (e: Exception) {
                        // 异常处理
                        bleLogger?.log("TYMixOperate delete e=${e.message} mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}", Log.ERROR, false)
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(OperateResult.failed("03", -1, e.message.toString()))
                        }
                    }
                }
            }
        }
    }

    companion object {
        // True on HUAWEI devices, which go straight to the profile manager instead of the BLE flow.
        @JvmStatic
        fun isActiveState(operate: TYMixOperate): Boolean {
            return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
        }

        /**
         * Checks run in order: cloud-SIM mode, then network, then the BLE link. The first that
         * fails resumes the caller and stops.
         */
        @JvmStatic
        suspend fun refreshNotifications(operate: TYMixOperate): OperateResult {
            return suspendCancellableCoroutine { c ->
                operate.operateContinuation = c

                // Blocks the calling thread until the cloud-SIM check finishes.
                val isCloudSim = runBlocking { operate.isCLoudSim2() }

                if (isCloudSim) {
                    if (operate.operateContinuation?.isActive == true) {
                        val errorResult = OperateResult.failed("24", -1, "CLOUD CARD MODE")
                        operate.operateContinuation?.resume(errorResult)
                    }
                    return@suspendCancellableCoroutine
                }

                val context = Utils.getContext()
                val isNetworkAvailable = NetworkUtil.isNetworkAvailable(context)
                if (!isNetworkAvailable) {
                    if (operate.operateContinuation?.isActive == true) {
                        val errorResult = OperateResult.failed("24", -5, "NO NETWORK")
                        operate.operateContinuation?.resume(errorResult)
                    }
                    return@suspendCancellableCoroutine
                }

                if (!operate.isBleConnected()) {
                    if (c.isActive) {
                        OperateResultDispatcher.getErrorResult(
                            "13011008",
                            OperateResult.Companion,
                            "24",
                            "BLE CONNECT FAILED",
                            c
                        )
                    }
                    return@suspendCancellableCoroutine
                }

                // On success nothing is resumed here, so the caller stays suspended on
                // operateContinuation. Only Error is caught. Exceptions propagate out of the
                // suspend block.
                try {
                    operate.getProfileManager().updateNotificationList()
                } catch (e: Error) {
                    operate.bleLogger?.log("TYBLEOperate updateNotificationList e=${e.message} mProfileManager=${operate.getProfileManager()} nzBleSdk=${operate.getProfileManager().nzBleSdk}", Log.ERROR, false)
                }
            }
        }
    }

}
