/*
 * Gives the app one entry point for SIM and eSIM work, and hands every call to a single SimClient,
 * which is a TwoInOneSimClient fixed when the manager is built. The manager keeps no state of its
 * own beyond that client. A shared instance is created in the private holder object and exposed as
 * instance or getInstance. Results come back in three ways: as direct return values, through
 * Callbacks, or as SimState values on the client's shared flow.
 */
package com.ixvonia.ui.personal.card.manager

import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import kotlinx.coroutines.flow.MutableSharedFlow

class SimManager {
    private val TAG: String = "SimManager"

    /**
     * Set once at construction and never reassigned, so every method below talks to this same
     * client.
     */
    private var mSimClient: SimClient = TwoInOneSimClient()

    private object SingletonHolder {
        val holder: SimManager = SimManager()
    }

    companion object {
        val instance: SimManager = SingletonHolder.holder
        /**
         * JvmName makes Java callers use instanceOf(), while Kotlin code can use either instance
         * or getInstance().
         */
        @JvmName("instanceOf") fun getInstance(): SimManager = instance
    }

    fun init() {
        mSimClient.init()
    }

    /**
     * Returns the client's own flow, so collectors receive the standby, loading, success and
     * failed states the client emits.
     */
    fun getSimStateiveData(): MutableSharedFlow<SimState> {
        return mSimClient.getSimStateiveData()
    }

    fun getSimState():SimState{
       return mSimClient.getSimState()
    }

    fun checkSimActivate() {
        mSimClient.checkSimActivate()
    }

    fun getEid(): String {
        return mSimClient.getEid()
    }

    fun getEidCallback(isRefresh: Boolean = false, callback: Callbacks) {
        mSimClient.getEidCallback(isRefresh, callback)
    }

    fun getProfileInfos(): List<ProfileInfo> {
        return mSimClient.getProfileInfos()
    }

    fun getProfileInfosCallback(isRefresh: Boolean = false, callback: Callbacks) {
        mSimClient.getProfileInfosCallback(isRefresh, callback)
    }

    fun activateSim(iccid: String, relationId: String, activateType: Int) {
        // The third argument is always true from this entry point, and activateType is passed
        // through unchanged.
        mSimClient.checkSimExistActivateSim(iccid, relationId, true,activateType)
    }

    fun checkESimEnable(iccid: String, activateType: Int) {
        mSimClient.checkESimEnable(iccid,activateType)
    }

    fun updateNotificationList() {
        // Always passes false to the client, so callers cannot choose the other mode here.
        mSimClient.updateNotificationList(false)
    }

    fun networkRepair() {
        mSimClient.networkRepair()
    }

    fun refreshSim() {
        mSimClient.refreshSim()
    }

    fun updateIccid(iccid: String) {
        mSimClient.updateIccid(iccid)
    }

    fun cancelJob() {
        mSimClient.cancelJob()
    }

    fun reset() {
        mSimClient.reset()
    }

    fun downLoadEsim(iccid: String, activationCode: String, confirmCode: String?) {
        mSimClient.downLoadEsim(iccid, activationCode, confirmCode)
    }


    fun deleteEsim(esimIccid: String) {
        mSimClient.deleteEsim(esimIccid)
    }

    fun enaleEsim(esimIccid: String) {
        // Maps to the client's enable method, just as disableEsim maps to disable.
        mSimClient.enable(esimIccid)
    }
    fun disableEsim(esimIccid: String) {
        mSimClient.disable(esimIccid)
    }
    fun reportOperation() {
        mSimClient.reportOperation()
    }
}
