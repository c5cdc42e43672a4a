package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

/**
 * Same query as isThirdEsimSalesJob: OTA sales for localIccid.
 */
internal suspend fun GMSimClient.queryLocalOtaSimSales(): List<QueryOtaSimSalesVO>? {

    return model.queryOtaSimSales(
        localIccid
    )
}
