package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

/**
 * Same query as isThirdEsimJob1: OTA sales for localIccid.
 */
internal suspend fun GMSimClient.isThirdEsimScope2Job1(): List<QueryOtaSimSalesVO>? {

    return model.queryOtaSimSales(
        localIccid
    )
}
