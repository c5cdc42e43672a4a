/*
 * Stores the returned order-relation bean in the view model only when it has a non-empty
 * relationId; otherwise it clears the bean. It then resumes the waiting caller with true.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.sdk.client.sim.entity.OrderRelationUsingBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class QueryOrderRelationSuccessCallback(
    private val model: AllPacketViewModel,
    private val continuation : CancellableContinuation<Boolean>
) : (OrderRelationUsingBean?) -> Unit {
    override fun invoke(it: OrderRelationUsingBean?) {
        if ((null != it) && !it.relationId.isNullOrEmpty()){
            model.mOrderUsingBean = it
        }else{
            model.mOrderUsingBean = null
        }
        // The result is true in both branches, so callers must read mOrderUsingBean to tell them
        // apart.
        if (continuation.isActive){
            continuation.resume(true)
        }
    }
}
