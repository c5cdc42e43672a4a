package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

/**
 * Stores the expired (invalid) offers of the user's otaSIMs as packet rows — all cards when iccid
 * is empty, else only that card's — then hands the non-null offers to success.
 */
@Suppress("UNCHECKED_CAST")
internal fun processInvalidOtaSimOffers(
    result: Any?,
    success: ((List<QueryOtaSimSalesVO>) -> Unit)?,
    iccid: String?,
    user: UserBean
) {
    SimRepository().updateInvalidOfferList(payloadOf(result) as? List<QueryOtaSimSalesVO?>, { list ->
        success?.invoke(list?.filterNotNull() ?: emptyList())
    }, iccid, user)
}
