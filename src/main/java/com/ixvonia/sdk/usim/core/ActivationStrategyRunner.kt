/*
 * Passes each HandleData to the given RequestExecutor and returns its HandleResult unchanged.
 */
package com.ixvonia.sdk.usim.core

class ActivationStrategyRunner(private val strategy: RequestExecutor) {

    suspend fun execute(handleData: HandleData): HandleResult {
        return strategy.execute(handleData)
    }
}
