/*
 * On a failed order-relation query, clears mOrderUsingBean and still resumes the waiting caller
 * with true, so a failure ends the wait the same way a success does.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.sdk.exception.ResponseThrowable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class QueryOrderRelationErrorCallback(
    private val model: AllPacketViewModel,
    private val continuation : CancellableContinuation<Boolean>
) : (ResponseThrowable?) -> Unit {
    override fun invoke(it: ResponseThrowable?) {
        model.mOrderUsingBean = null
        if (continuation.isActive){
            continuation.resume(true)
        }
    }
}
