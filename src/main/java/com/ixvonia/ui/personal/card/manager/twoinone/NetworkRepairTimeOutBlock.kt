package com.ixvonia.ui.personal.card.manager.twoinone

import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the 90 s network repair timer fires without the repair having finished: the repair
 * failure state is emitted (NetworkRepairErrorEmitter).
 */
class NetworkRepairTimeOutBlock(private val client: TwoInOneSimClient) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NetworkRepairErrorEmitter(client).emit()
    }
}
