package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.BleSdkProvider
import com.ixvonia.sdk.usim.core.USimClient
import com.whty.ble.NzBleSdk
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Until setSimClient or setTwoSimOperate runs, calls return null, false or -1, or do nothing.
 */
object SimOperateHelp {

    private var mSimClient: USimClient? = null
    private var mTwoSimOperate: BleSdkProvider? = null

    internal fun setSimClient(simClient: USimClient) {
        this.mSimClient = simClient
    }
    internal fun setTwoSimOperate(twoSimOperate: BleSdkProvider) {
        this.mTwoSimOperate = twoSimOperate
    }

    suspend fun setEsimMode(bleName: String, blePin: String): Boolean{
        // False both when the check fails and when no client is set.
        return mSimClient?.setEsimMode(bleName, blePin) ?: false
    }

    /**
     * Enable OTA and BIP
     */
    suspend fun enableOtaAndBip(): String?{
        // Passes through the client's queryImei result, or null without a client.
        return mSimClient?.enableOtaAndBip()
    }

    /**
     * Get ESIM mode, -1 when no client is set
     */
    suspend fun queryMode(): Int{
        return mSimClient?.queryMode() ?: -1
    }

    internal suspend fun getEID(isOnlyOmaChannel: Boolean = false): String?{
        return mSimClient?.getEid(isOnlyOmaChannel)
    }

    /**
     * Whether the esim channel is currently busy
     */
    suspend fun isCatBusy(): Int?{
        return mSimClient?.isCatBusy()
    }


    /**
     * Obtain the bluetooth communication module of the current BLE connection
     */
    fun getNzBleSdk(): NzBleSdk?{
        // Depends only on setTwoSimOperate, not on the sim client.
        return mTwoSimOperate?.getBleSdk()
    }

    /**
     * Check if device is connected
     */
    fun isConnected(): Boolean{
        return mSimClient?.isConnected() ?: false
    }

    /**
     * Get current channel type
     */
    fun getChannelType(): Int?{
        return mSimClient?.getConnectionState()
    }

    /**
     * Get current coroutine dispatcher
     */
    internal fun getCoroutineDispatcher(): CoroutineDispatcher?{
        return mSimClient?.getExecutorDispatcher()
    }

    fun updateNotificationList() {
        mSimClient?.updateNotificationList()
    }
}
