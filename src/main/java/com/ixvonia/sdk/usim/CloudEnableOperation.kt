/*
 * Logs whether cloud enabling succeeded, then suspends the caller until operationNotify resumes it
 * through one of two resumers that wrap the same continuation.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.notify.CommonOperation
import kotlinx.coroutines.suspendCancellableCoroutine

class CloudEnableOperation : CommonOperation() {
    override suspend fun execute(data: OperationData): Any {
        return suspendCancellableCoroutine { continuation ->
            if (data.operationSuccess) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient cloud enable success msg=${data.result}")
            } else {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient cloud enable fail simErrorCode=${data.simErrorCode} sim end")
            }
            // Both resumers share one continuation, so execute returns the value or throws the
            // exception delivered through them.
            operationNotify(data, ConnectSuccessResumer(continuation), ThrowableResumer(continuation))
        }
    }
}
