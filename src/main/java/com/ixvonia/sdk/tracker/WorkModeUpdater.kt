/*
 * Sets a tracker's work mode by writing it under the key "2" and suspending until the device
 * reports success or failure. The result is true on success and false on failure or a null device.
 * Listeners run only while the continuation is active, so a cancelled call invokes neither.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.WorkMode
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object WorkModeUpdater {

  suspend fun setWorkMode(
    dev: ITrackerDevice?,
    workMode: WorkMode,
    onSucListener: ((WorkMode) -> Unit)? = null,
    onErrListener: ((ULifeError) -> Unit)? = null
  ): Boolean {
    return suspendCancellableCoroutine { continuation ->
      val data = hashMapOf("2" to "${workMode.value}")
      // Mode 2 is sent with ack flag 0, and every other mode with 1.
      val ackFlag = if (workMode.value.toInt() == 2){
        0
      } else {
        1
      }
      if (dev == null) {
        continuation.resume(false)
        return@suspendCancellableCoroutine
      }
      dev?.setDeviceProps(ackFlag, data, {
        if (continuation.isActive) {
          onSucListener?.invoke(workMode)
          continuation.resume(true)
        }
      }, {
        if (continuation.isActive) {
          onErrListener?.invoke(it)
          continuation.resume(false)
        }
      })
    }
  }

}
