/*
 * Logs whether a cloud download succeeded, then suspends until the shared CommonOperation
 * notification path resumes the caller through the success or error resumer. Because the wait is a
 * cancellable coroutine, cancelling the caller ends it.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.notify.CommonOperation

import kotlinx.coroutines.suspendCancellableCoroutine

class CloudDownloadOperation: CommonOperation() {
    override suspend fun execute(operation: OperationData): Any {
        return suspendCancellableCoroutine { continuation ->
            if (operation.operationSuccess) {
                ULog.i("TwoInOneSimClient","TwoInOneSimClient Cloud Download success")
            } else {
                ULog.i("TwoInOneSimClient","TwoInOneSimClient Cloud Download fail errocode=${operation.simErrorCode}")
            }
            // 通用处理
            operationNotify(operation, SuccessResumer(continuation), ErrorResumer(continuation))
        }
    }
}
