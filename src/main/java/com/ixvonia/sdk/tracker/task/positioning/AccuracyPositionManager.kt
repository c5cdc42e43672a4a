/*
 * Keeps process-wide high-accuracy state. setAccuracyPosition sends a "streamNo,times,cmd" string
 * to the device under property key "14". Command 0 starts a session: it sets mIsHigh, resets the
 * location count and advances the stream number. Command 2 clears mIsHigh.
 * updateHighAccuracyPosition later matches device reports against the current stream number to
 * count locations. setDeviceProps turns the device's success and fail callbacks into a suspend
 * call.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.logInCoroutine
import com.ixvonia.sdk.tracker.log.LogLevel.DEBUG
import com.ixvonia.sdk.tracker.log.LogLevel.ERROR
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.applyDeviceProps
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

object AccuracyPositionManager {
    /**
     * Set by command 0, and cleared by command 2 or by a failed command 0; counting in
     * updateHighAccuracyPosition depends on it.
     */
    var mIsHigh = false
    /**
     * Starts at a random value from 0 to 999 and changes only when command 0 is sent.
     */
    private var mStreamNo = Random.nextInt(1000).toShort()
    /**
     * -1 means no matching report since the last command 0; otherwise it holds the reported count
     * plus one.
     */
    var mLocationCount = -1
        private set

    @JvmStatic
    fun isHigh(): Boolean {
        return mIsHigh
    }

    @JvmStatic
    fun setAccuracyPosition(
        device: ITrackerDevice,
        times: Int,
        cmd: Int
    ): Flow<Int> {
        // The flow is cold, so the state below changes only when it is collected, and again on
        // each collection.
        return flow {
            // Commands other than 0 reuse the current stream number.
            var streamNo = mStreamNo
            when (cmd) {
                0 -> {
                    //下发高精度指令时 mLocationCount 重置为-1，流水号递增
                    mIsHigh = true
                    mLocationCount = -1
                    // Wraps from 32767 back to 0 instead of overflowing to a negative short.
                    mStreamNo = if (mStreamNo == Short.MAX_VALUE) {
                        0
                    } else {
                        (mStreamNo + 1).toShort()
                    }
                    streamNo = mStreamNo
                }
                2 -> {
                    mIsHigh = false
                }
            }
            // For example, stream 42, times 3 and cmd 0 give "42,3,0".
            val deviceProp = "$streamNo,$times,$cmd"
            "setAccuracyPosition data=$deviceProp".logInCoroutine(DEBUG, "AccuracyPositionManager")
            val map = mutableMapOf("14" to deviceProp)
            // On success the value is times. On failure -1 is emitted first, and then the
            // exception ends the flow for the collector.
            setDeviceProps(device, map, cmd, times).takeIf { it != -1 }?.let {
                emit(it)
            } ?: run {
                emit(-1)
                throw RuntimeException("高精度定位异常")
            }
        }
    }
    /**
     * Resumes with b on success; the isActive checks stop a resume after the caller has been
     * cancelled.
     */
    @JvmStatic
    suspend fun setDeviceProps(device: ITrackerDevice, params: Map<String, String>, cmd: Int, b: Int) = suspendCancellableCoroutine<Int> { cancellableContinuation ->
        device.applyDeviceProps(params, success = {
            if(cancellableContinuation.isActive){
                cancellableContinuation.resume(b)
            }
        }, fail = {
            if (cmd == 0) {
                // If a high-accuracy start fails, mIsHigh is cleared again. Any failure gives the flow -1.
                mIsHigh = false
            }
            if(cancellableContinuation.isActive){
                cancellableContinuation.resume(-1)
            }
        })
    }
    @JvmStatic
    fun updateHighAccuracyPosition(info: DevicePosition): Boolean {
        val isGps = "gps" == info.type
        val serviceHigh = "high" == info.locationType
        // The result starts as the current mIsHigh.
        var isHigh = mIsHigh
        "queryDevicePosition serviceHigh=$serviceHigh isHigh=$isHigh  mIsHigh=$mIsHigh,isGps=$isGps ,locationCount=${info.locationCount} ,streamNo=${info.locationStreamNo} ,mStreamNo=$mStreamNo".log(
            DEBUG, "AccuracyPositionManager"
        )
        if (mIsHigh) {
            //mStreamNo:下发给设备时递增的流水号；locationStreamNo:设备定位后上报的流水号
            if (mStreamNo.toString() == info.locationStreamNo && !info.locationCount.isNullOrEmpty()) {
                try {
                    mLocationCount = ((info.locationCount
                        ?.toInt() ?: 0)) + 1
                } catch (e: Exception) {
                    e.message?.log(ERROR, "AccuracyPositionManager", e)
                    mLocationCount = -1
                }
            }
        } else {
            //设备非高精度定位时，不做处理
            isHigh = false
        }
        "queryDevicePosition conver isHigh=$isHigh isGps=$isGps locationCount=${info.locationCount} locationInChina=${info.locationInChina}".log(
            DEBUG, "AccuracyPositionManager"
        )
        // The result follows mIsHigh, whether or not the report matched; serviceHigh and isGps are
        // only logged.
        return isHigh
    }
}
