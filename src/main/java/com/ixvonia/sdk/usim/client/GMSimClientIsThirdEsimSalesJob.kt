/*
 * Fetches OTA sales records from the model for localIccid.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

internal suspend fun GMSimClient.isThirdEsimSalesJob(): List<QueryOtaSimSalesVO>? {

    return model.queryOtaSimSales(
        localIccid
    )
}
