/*
 * Holds one HandleStrategy and passes the given HandleData to it unchanged.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

class HandlerContext(private val strategy: HandleStrategy) {
    fun executeStrategy(data: HandleData) {
        strategy.execute(data)
    }
}
