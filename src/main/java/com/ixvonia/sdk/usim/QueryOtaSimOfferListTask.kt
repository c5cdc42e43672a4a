/*
 * Runs one sales-offer query for an ICCID, passing the list to the success callback and failures
 * to a client-bound error handler.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

internal class QueryOtaSimOfferListTask(private val client: TYSimClient, private val iccid: String, private val success: ((List<QueryOtaSimSalesVO>?) -> Unit)) {
    suspend fun execute() {
        client.model.queryOtaSimSalesOffers(iccid,
            QueryOtaSimOfferListSuccess(success), QueryOtaSimOfferListError(client))
    }
}
