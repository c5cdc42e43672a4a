package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.client.GMSimClient
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO

/**
 * Input of a job run through StrategyRunner: the client and the state it holds at the time of the call.
 */
data class JobInput(
    val client: GMSimClient,
    val profileInfos: List<ProfileInfo>? = null,
    val orderId: String? = null,
    val mActivateType: Int = 0,
    val mLocalIccid: String? = null,
    val eid: String? = null,
    val expiredSimList: List<QueryOtaSimSalesVO>? = null
)
