/*
 * Suspends until the view model's package-list query returns, then hands that list back to the
 * caller.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

class QueryMyPkgListSalesBlock(private val model: AllPacketViewModel) {
    suspend operator fun invoke(): List<QueryOtaSimSalesVO> = model.queryMyPkgListForResult()
}
