/*
 * Acts as the error callback of the same SIM-list query: it logs the failure and turns the
 * throwable into a failed SimServerResult for the waiting coroutine.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.bean.SimServerResult
import com.ixvonia.sdk.usim.model.TwoInOneSimModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class QuerySimListErrorCallback(model: TwoInOneSimModel, continuation: CancellableContinuation<SimServerResult<OtaSimBean?>>) :  (ResponseThrowable?)-> Unit {
    private val model = model
    private val continuation = continuation
    override fun invoke(throwable: ResponseThrowable?) {
        ULog.i(model.getLogTag(),
            "TwoInOneSimClient querySimList error,message = ${throwable?.msg}" +
                    " subCode=${throwable?.subCode} subCode=${throwable?.subCode} sim end")
        when (throwable) {
            // A null throwable still resumes the coroutine, with a fixed server-exception code.
            null -> {

                if (continuation.isActive)
                    continuation.resume(SimServerResult(false, true, errorCode = "13011020", errorMsg = "server exception"))
            }
            else -> {
                if (throwable.subCode == "20000007"){
                    // no result is delivered for this sub-code
                }else if (throwable?.code == 1006){
                    // Prefers the sub-code and falls back to the numeric code as text, e.g. code
                    // 1006 with an empty subCode yields "1006".
                    var errorCode = if (!throwable.subCode.isNullOrEmpty()) throwable.subCode else "${throwable.code}"
                    // Each resume is guarded by isActive, so a cancelled or already resumed
                    // continuation is not resumed again.
                    if (continuation.isActive)
                        continuation.resume(SimServerResult(false, true, errorCode = errorCode, errorMsg = throwable.msg))
                }else {
                    // Same derivation as the 1006 branch, applied to every other code.
                    var errorCode = if (!throwable?.subCode.isNullOrEmpty()) throwable.subCode else "${throwable?.code}"
                    if (continuation.isActive)
                        continuation.resume(SimServerResult(false, true, errorCode = errorCode, errorMsg = throwable?.msg))
                }
            }
        }
    }
}
