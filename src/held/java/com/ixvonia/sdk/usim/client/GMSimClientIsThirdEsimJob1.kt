package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.client.bss.entity.response.QueryOtaSimSalesVO

/**
 * Returns the model's OTA sales list for localIccid unchanged.
 */
internal suspend fun GMSimClient.isThirdEsimJob1(): List<QueryOtaSimSalesVO> {

    return model.queryOtaSimSales(
        localIccid
    )
}
