/*
 * Wraps the success callback of the offer-list query. It logs the list size, which shows as null
 * for a null list, then passes the list on unchanged.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

class QueryOtaSimOfferListSuccess(private val success: (List<QueryOtaSimSalesVO>?) -> Unit) : (List<QueryOtaSimSalesVO>?) -> Unit {

    override fun invoke(list: List<QueryOtaSimSalesVO>?) {
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient queryOtaSimOfferList size = ${list?.size}")
        success.invoke(list)
    }

}
