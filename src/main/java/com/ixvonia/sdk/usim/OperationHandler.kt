/*
 * Runs an operation by passing its OperationData to the strategy the handler was built with.
 */
package com.ixvonia.sdk.usim

class OperationHandler(private val strategy: OperationStrategy) {
    /*执行*/
    suspend fun execute(operationData: OperationData): Any {
        return strategy.execute(operationData)
    }

}
