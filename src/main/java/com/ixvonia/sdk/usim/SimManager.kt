/*
 * Acts as a process-wide singleton that forwards every SIM and eSIM call to one SimController,
 * built as a GMSimClient when the manager is created. The manager keeps no state of its own apart
 * from that client. Results come back as direct return values, through SimCallback objects passed
 * straight to the client, or through the client's shared state flow. Several public names reach
 * client methods with unrelated names, so the bodies below are the only record of which call goes
 * where.
 */
package com.ixvonia.sdk.usim

import android.content.Context

import com.ixvonia.sdk.usim.client.GMSimClient
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.callback.SimCallback

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking

import kotlin.jvm.JvmStatic

class SimManager {
    companion object {
        /**
         * The volatile field and the second null check inside the lock ensure that concurrent
         * first calls build one instance and every thread sees it fully constructed.
         */
        @Volatile
        internal var instance: SimManager? = null
        @JvmStatic
        fun getInstance(): SimManager {
            if (instance == null) {
                synchronized(SimManager::class.java) {
                    if (instance == null) {
                        instance = SimManager()
                    }
                }
            }
            return instance as SimManager
        }
    }
    /**
     * Never reassigned here; updateIccid casts this to GMSimClient and silently does nothing for
     * any other SimController.
     */
    private var mSimClient: SimController = GMSimClient()

    fun activateSim(
        iccid: String,
        relationId: String,
        slot: Int,
        flag: Int? = null,
        dsda: Boolean = true,
    ) {
        mSimClient.configure(iccid, relationId, slot, flag, dsda)
    }

    fun authorize(userCode: String, tUserId: Map<String, String>? = null) {
        mSimClient.putParams(userCode, tUserId)
    }


    fun checkESimEnable(iccid: String, slot: Int) {
        mSimClient.setSlot(iccid, slot)
    }


    fun checkSim(iccid: String, bleName: String, pin: String, callback: SimCallback<String>) {
        mSimClient.checkSim(iccid, bleName, pin, callback)
    }

    fun checkSimActivate() {
        // Only calls stopService on the client; no activation result is returned.
        mSimClient.stopService()
    }

    fun connectSim(cardInfo: CardInfo, callback: SimCallback<Any>) {
        mSimClient.connectSim(cardInfo, callback)
    }

    fun deleteESim(esimIccid: String, simCallback: SimCallback<String>) {
        // Deletion goes through the client's queryString, and the outcome arrives only via the
        // callback.
        mSimClient.queryString(esimIccid, simCallback)
    }

    fun disableESim(esimIccid: String, simCallback: SimCallback<Any>) {
        mSimClient.requestAction(esimIccid, simCallback)
    }


    fun disconnectSim() {
        mSimClient.disconnectSim()
    }

    fun downLoadESim(iccid: String, activationCode: String, token: String?, simCallback: SimCallback<String>) {
        mSimClient.queryWithParams(iccid, activationCode, token, simCallback)
    }

    fun enableESim(esimIccid: String, simCallback: SimCallback<Any>) {
        mSimClient.requestCallback(esimIccid, simCallback)
    }

    fun getEid(): String? {
        return mSimClient.getCurrentId()
    }

    // The first argument is accepted but not used
    fun getEidCallback(iccid: String? = null, callback: SimCallback<out String?>) {
        mSimClient.getEidCallback(callback)
    }

    fun getProfileInfos(): List<ProfileInfo> {
        return mSimClient.getProfileInfos()
    }

    fun getProfileInfosCallback(callback: SimCallback<List<ProfileInfo>>) {
        mSimClient.getProfileInfosCallback(callback)
    }

    /**
     * Hands out the client's own mutable flow, so callers can emit into it as well as collect from
     * it.
     */
    fun getSimStateLiveData(): MutableSharedFlow<SimState> {
        return mSimClient.getStateFlow()
    }

    fun init(userToken: Map<String, String>? = null) {
        mSimClient.setParams(userToken)
    }

    fun isCloudSim(): Boolean {
        // runBlocking holds the calling thread until the client answers, which stalls the UI if
        // called on the main thread.
        return runBlocking { mSimClient.isActive() }
    }

    fun isCloudUpgrade(relationId: String): Boolean {
        return runBlocking { mSimClient.checkFlag(relationId) }
    }

    fun isInit(): Boolean {
        return mSimClient.isReady()
    }

    fun isThirdEsim(): Boolean {
        return runBlocking {  mSimClient.checkFlagAsync()}
    }

    fun networkRepair(callback: SimCallback<SimState>) {
        mSimClient.addStateCallback(callback)
    }

    fun reportOperation() {
        // Only calls startService on the client.
        mSimClient.startService()
    }


    fun reset() {
        mSimClient.refresh()
    }


    fun setContext(context: Context) {
        // Reaches the client's init, while this class's init reaches setParams instead.
        mSimClient.init(context)
    }

    fun supportDsda(dsda: Boolean, enable: Boolean) {
        mSimClient.setFlags(dsda, enable)
    }

    fun updateNotificationList() {
        mSimClient.updateNotificationList()
    }

    /** The OTA SIM card of this phone, as the list of the user's cards found it. */
    fun updateIccid(iccid: String) {
        (mSimClient as? GMSimClient)?.localIccid = iccid
    }
}
