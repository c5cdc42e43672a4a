/*
 * Suspends until the view model's order-relation query returns its Boolean result.
 */
package com.ixvonia.ui.personal.card.allpacket.model

class QueryMyPkgListOrderRelationBlock(private val model: AllPacketViewModel) {
    suspend operator fun invoke(): Boolean = model.queryOrderRelationInUsingForResult()
}
