package com.ixvonia.sdk.usim.notify

import com.ixvonia.sdk.usim.TYSimClient

/**
 * One SIM operation result handed to a notify strategy (download / disable / delete / enable,
 * cloud download / cloud enable). The callers name the same facts in several ways (client,
 * simClient or context for the client; result, success or requestStatus for the outcome; errMsg,
 * errorMsg or resultCode for the text ...): every form is accepted and the properties the
 * strategies read are taken from whichever was given.
 */
class NotifyData(
    client: TYSimClient? = null,
    command: String? = null,
    eid: String? = null,
    profileBelongApp: Int? = null,
    esimlState: Int? = null,
    activeCard: Boolean? = null,
    esimIccid: String? = null,
    relationId: String? = null,
    cardType: Int? = null,
    val imsi: String? = null,
    iccid: String? = null,
    val operator: String? = null,
    val country: String? = null,
    slotId: Int? = null,
    val simType: Int? = null,
    simClient: TYSimClient? = null,
    context: TYSimClient? = null,
    twoInOneSimClient: TYSimClient? = null,
    cmd: String? = null,
    cmdCode: String? = null,
    actionType: Int? = null,
    code: Int? = null,
    type: Int? = null,
    notifyType: Int? = null,
    step: Int? = null,
    result: Boolean? = null,
    success: Boolean? = null,
    requestStatus: Boolean? = null,
    val isActivate: Boolean? = null,
    errMsg: String? = null,
    errorMsg: String? = null,
    resultCode: String? = null,
    errCode: Int? = null,
    errorCode: Int? = null,
    val operId: String? = null,
    val operResult: String? = null,
    releationCode: String? = null,
    val operCount: Int? = null,
    val costTime: Long? = null,
    val location: String? = null,
    oldSlot: Int? = null,
    slotType: Int? = null,
    esimIccId: String? = null,
    activateType: Int? = null,
    activationCode: String? = null,
    confirmationCode: String? = null,
    confirmCode: String? = null,
    val matchingId: String? = null,
    val notifyFlag: Int? = null,
    extra: String? = null,
    extraInfo: String? = null,
    userInfo: String? = null,
    carrierId: String? = null,
    var token: String? = null,
    var retryDelay: Long = 0L,
) {
    /** The SIM client the result belongs to, whichever name the caller gave it. */
    val client: TYSimClient = requireNotNull(client ?: simClient ?: context ?: twoInOneSimClient) {
        "NotifyData needs the SIM client"
    }
    val simClient: TYSimClient get() = client
    val twoInOneSimClient: TYSimClient get() = client
    /** The delete strategy drives the client itself through this name. */
    val model: TYSimClient get() = client

    /** The command the result answers ("00" download, "03" delete ...). */
    val command: String? = command ?: cmd ?: cmdCode

    /** Operation step / notification type (0 download, 1 disable, 2 delete, 3 enable). */
    val operationType: Int? = type ?: actionType ?: code ?: notifyType ?: step ?: esimlState

    val success: Boolean = success ?: result ?: requestStatus ?: activeCard ?: false
    val isSuccess: Boolean get() = success

    /** Whether the profile ended up enabled; the enable strategy sets it after a refresh. */
    var enabled: Boolean = this.success

    val message: String? = errMsg ?: errorMsg ?: resultCode
    val msg: String? get() = message

    val errorCode: Int? = errorCode ?: errCode
    val simErrorCode: String? get() = errorCode?.toString()

    val eid: String? = eid
    val iccid: String? = iccid
    val esimIccid: String? = esimIccid ?: esimIccId
    val relationId: String? = relationId ?: releationCode
    val profileBelongApp: Int? = profileBelongApp
    val cardType: Int? = cardType
    val slot: Int? = slotId ?: slotType ?: oldSlot

    /** The activate type (5 = third-party eSIM) as the strategies compare it. */
    val activateType: Int? = activateType
    val type: Int? get() = activateType
    val stage: Int? get() = activateType
    val stateCode: Int? get() = activateType
    val simId: Int? get() = activateType
    val profileType: Int? get() = activateType

    /** The source card ICCID as the strategies pass it on in SIM states. */
    val stateExtra: String? get() = iccid
    val subType: String? get() = iccid

    val status: Int? get() = operationType
    val profileName: String? get() = esimIccid
    val esimId: String? get() = esimIccid
    val otaStatus: String? get() = relationId

    val activationCode: String? = activationCode
    val confirmationCode: String? = confirmationCode ?: confirmCode
    val extra: String? = extra ?: extraInfo
    val payload: String? get() = extra
    val userInfo: String? = userInfo ?: carrierId
}
