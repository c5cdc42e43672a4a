/*
 * Disable operation that adds no behaviour of its own and passes straight to CommonOperation's
 * execute.
 */
package com.ixvonia.sdk.usim.core.notify

import com.ixvonia.sdk.usim.core.OperationData
import com.ixvonia.sdk.usim.core.OperationResult

class DisableStrategy : CommonOperation() {
    override suspend fun execute(operationData: OperationData): OperationResult {
        return super.execute(operationData)
    }
}
