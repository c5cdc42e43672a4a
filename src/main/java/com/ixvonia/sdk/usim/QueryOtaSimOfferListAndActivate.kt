package com.ixvonia.sdk.usim

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

/**
 * The step that activates once the valid offers of the iccid are known; the expired offers found
 * before (or null) travel with it.
 */
internal fun queryOtaSimOfferListAndActivate(
    client: TYSimClient,
    invalidOtaSimSales: List<QueryOtaSimSalesVO>?,
    otaSimBean: OtaSimBean,
    iccid: String?
): (List<QueryOtaSimSalesVO>?) -> Unit =
    QueryOtaSimOfferListAndActivateCallback(client, invalidOtaSimSales, otaSimBean, iccid)

/**
 * Queries the valid offers of the iccid and hands them to [success]; failures go to
 * QueryOtaSimOfferListError.
 */
internal suspend fun queryOtaSimOfferList(
    client: TYSimClient,
    iccid: String,
    success: (List<QueryOtaSimSalesVO>?) -> Unit
) {
    QueryOtaSimOfferListTask(client, iccid, success).execute()
}
