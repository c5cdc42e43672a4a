/*
 * Describes a SIM client contract. init hands the client a Context and the SimListener. Most other
 * operations act on an iccid or on the current eid. Eid and profile results come either directly
 * or through Callbacks, and SIM state is available both as a snapshot and as a shared flow.
 */
package com.ixvonia.sdk.usim

import android.content.Context
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What a two-in-one SIM client offers: activation checks, eSIM operations, eid and profile
 * queries and the SIM state stream.
 */
interface SimClientApi {
    val isCloudSim: Boolean

    fun init(context: Context, simListener: SimListener)

    fun repairNetwork()

    fun disableEsim(esimIccid: String)

    fun deleteEsim(esimIccid: String)

    fun refreshSim()

    fun checkSimActivate()

    fun checkEsimEnable(iccid: String, activateType: Int)

    fun setLocalIccid(iccid: String)

    fun checkSimExistActivateSim(
        iccid: String, relationId: String, activateType: Int, simType: Int?,
        isIdentify: Boolean
    )

    fun downloadEsim(iccid: String, activationCode: String, confirmCode: String?)

    fun enableEsim(esimIccid: String)

    /**
     * This returns one value, while getSimStateFlow exposes a MutableSharedFlow, so anyone holding
     * that flow can emit into it as well as collect from it.
     */
    fun getSimState(): SimState

    fun removeCallback(callback: Callbacks)

    fun updateNotificationList(isAdd: Boolean)

    /**
     * Results arrive through the given Callbacks, which removeCallback can detach.
     */
    fun getProfileInfosCallback(self: Boolean, callback: Callbacks)

    fun setCloudSimFlags(hasCloudSimType: Boolean, cloudSimSubType: Boolean)

    fun queryBindingThreeInOneSim()

    fun getEidCallback(isRefresh: Boolean, callback: Callbacks)

    /**
     * The nullable Boolean lets the result be null as well as true or false.
     */
    fun isCloudSimErrorExceeded(relationId: String?): Boolean?

    fun cancelActiveJob()

    fun cancelRepairTimer()

    fun getEid(): String?

    fun getSimStateFlow(): MutableSharedFlow<SimState>

    fun reportOperation()

    fun getProfileInfos(): ArrayList<ProfileInfo>

    fun resetLastNetworkTime()
}
