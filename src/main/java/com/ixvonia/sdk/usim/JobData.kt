/*
 * Bundles the client with the optional values a job may use, such as card identifiers, profile
 * details, activation and confirm codes and sales records. Every field but the client has a
 * default: activation type is 0 and the rest are null.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.client.GMSimClient
import com.ixvonia.sdk.usim.core.bean.ProfileInfo

data class JobData(val gmSimClient: GMSimClient,
                   val activateType: Int? = 0,
                   val iccid: String? = null,
                   val eid: String? = null,
                   val info: List<ProfileInfo>? = null,
                   val esimIccid: String? = null,
                   val relationId: String? = null,
                   val activationCode: String? = null,
                   val confirmCode: String? = null,
                   val invalidOtaSimSales: List<QueryOtaSimSalesVO>? = null)
