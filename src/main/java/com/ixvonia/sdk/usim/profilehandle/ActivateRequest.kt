/*
 * Bundles the inputs of a profile handler. Parameters that the handlers read under different names
 * are stored once and exposed through alias properties.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.TYSimClient
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.whty.lpalibrary.general.packets.message.ProfileInfo

/**
 * What a profile handler gets after the profile list was read: the client, the profiles on the
 * card and the state of the activation in progress.
 */
class ActivateRequest(
    self: TYSimClient,
    info: List<ProfileInfo>? = null,
    val esimIccid: String = "",
    val relationId: String? = null,
    val activateType: Int? = null,
    val iccid: String? = null,
    val eid: String? = null,
    val activationCode: String? = null,
    confirmCode: String? = null,
    val activeProfiles: List<*>? = null,
    val otaSimBean: OtaSimBean? = null,
    val userInfo: String? = null,
    val otaSimSalesList: List<QueryOtaSimSalesVO?>? = null,
    val slot: Int? = null,
    val imsi: String? = null,
    val operator: String? = null,
    val country: String? = null,
    val simType: Int? = null,
    val profileMode: Int? = null,
    val cardType: Int? = null,
    val slotId: Int? = null,
    val extra: String? = null,
    val extraInfo: String? = null,
    val matchingId: String? = null,
    val notifyFlag: Int? = null,
) {
    /**
     * The client is kept under the name client rather than the constructor's self.
     */
    val client: TYSimClient = self
    val infos: List<ProfileInfo>? = info
    /**
     * profileInfos and profiles return the same list object as infos, so both are null when no
     * info was passed.
     */
    val profileInfos: List<ProfileInfo>? get() = infos
    val profiles: List<ProfileInfo>? get() = infos
    /**
     * Callers pass confirmCode but read confirmationCode, which is null unless it was given.
     */
    val confirmationCode: String? = confirmCode
    /**
     * Mirrors activateType, so it is null when no activate type was given.
     */
    val type: Int? get() = activateType
}
