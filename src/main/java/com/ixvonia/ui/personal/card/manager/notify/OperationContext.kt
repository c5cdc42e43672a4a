/*
 * Holds one `OperationStrategy` and forwards each call's data to it.
 */
package com.ixvonia.ui.personal.card.manager.notify

class OperationContext(private val strategy: OperationStrategy) {

    fun executeStrategy(data: OperationData) {
        strategy.execute(data)
    }
}
