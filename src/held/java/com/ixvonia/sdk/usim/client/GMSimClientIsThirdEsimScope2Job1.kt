package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.client.bss.entity.response.QueryOtaSimSalesVO

/**
 * Same query as isThirdEsimJob1: OTA sales for localIccid.
 */
internal suspend fun GMSimClient.isThirdEsimScope2Job1(): List<QueryOtaSimSalesVO> {

    return model.queryOtaSimSales(
        localIccid
    )
}
