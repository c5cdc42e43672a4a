/*
 * Contract for a suspending operation that takes OperationData and returns an untyped result.
 */
package com.ixvonia.sdk.usim

interface OperationStrategy {
    suspend fun execute(operationData: OperationData):Any

}
