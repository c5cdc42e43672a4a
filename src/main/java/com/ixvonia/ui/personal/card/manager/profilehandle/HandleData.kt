/*
 * Bundles what a HandleStrategy needs: the client whose state the strategies change, a profile
 * list that may be null, and the identifiers used for OTA. Only the first four values must be
 * given; activateType defaults to 0 and the rest default to null.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient
import com.whty.lpalibrary.general.packets.message.ProfileInfo

data class HandleData(
    val twoInOneSimClient: TwoInOneSimClient,
    val info: ArrayList<ProfileInfo>?,
    val esimIccid: String,
    val mRelationId: String?,
    val activateType: Int? = 0,
    val iccid: String? = null,
    val eid: String? = null,
    val activationCode: String? = null,
    val confirmCode: String? = null,
    val invalidOtaSimSales: List<QueryOtaSimSalesVO>? = null,
    val otaSimBean: OtaSimBean? = null,
)
