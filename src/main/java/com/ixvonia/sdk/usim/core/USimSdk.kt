/*
 * Provides a lazily created, process-wide USimSdk whose methods each pass their work to a single
 * TYSimClient built with it. Authorization, profile and EID queries, BLE SIM connection, eSIM
 * enable, disable, download and delete, package activation and the SimSwitchByMcc setting all go
 * through that one client. Apart from the singleton and that client, the class keeps no state.
 */
package com.ixvonia.sdk.usim.core

import android.content.Context

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.callback.LogCallback
import com.ixvonia.sdk.usim.core.callback.SimBleListener
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.client.TYSimClient
import com.ixvonia.sdk.usim.core.result.SimResult

/**
 * Facade over one USimClient. Every public method forwards its arguments unchanged to that client,
 * and results arrive only through the callback.
 */
class USimSdk {
    companion object {
        @Volatile
        internal var instance: USimSdk? = null

        @JvmStatic
        fun getInstance(): USimSdk {
            // The unlocked check avoids taking the lock once an instance exists. The check inside
            // the lock stops two threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized(USimSdk::class.java) {
                    if (instance == null) {
                        instance = USimSdk()
                    }
                }
            }
            // An instance was either seen or assigned by the checks above before this line is
            // reached.
            return instance!!
        }
    }

    /**
     * Created once with the SDK and never reassigned in this class, so every call on the singleton
     * reaches the same client.
     */
    private var mSimClient: USimClient = TYSimClient()

    /**
     * Because addtional has a default but logOpen and logCallback after it do not, Kotlin callers
     * can omit addtional only by naming the later arguments.
     */
    fun init(context: Context, addtional: Map<String, String>? = null, logOpen: Boolean, logCallback: LogCallback) {
        mSimClient.init(context, addtional, logCallback)
    }

    /**
     * 授权鉴权
     *
     * @param userCode 用户code
     * @param addtional 额外参数，可传null
     * @param callback 结果回调
     */
    fun authorize(userCode: String, addtional: Map<String, String>? = null, callback: SimCallback<AuthorizeBean>) {
        mSimClient.authorize(userCode, addtional, callback)
    }

    /**
     * 查询 profile 信息列表
     */
    fun getProfilesInfo(callback: SimCallback<List<ProfileInfo>>) {
        mSimClient.getProfileInfosCallback(callback)
    }

    /**
     * 连接sim卡
     *
     * @param cardInfo 卡信息
     */
    fun connectSim(cardInfo: CardInfo, callback: SimCallback<String>) {
        mSimClient.connectSim(cardInfo, callback)
    }

    /**
     * 获取当前使用的sim卡
     */
    fun getCurrentlyUsedSim(callback: SimCallback<String>) {
        mSimClient.getCurrentlyUsedSim(callback)
    }

    /**
     * 获取EID
     */
    fun getEID(callback: SimCallback<String>) {
        mSimClient.getEidCallback(callback)
    }

    /**
     * 获取SIM卡管理开关状态
     */
    fun getSimSwitchByMccStatus(callback: SimCallback<String>) {
        mSimClient.getSimSwitchByMccStatus(callback)
    }

    /**
     * 切换当前使用的sim卡
     */
    fun switchCurrentlyUsedSim(simIndex: Int, callback: SimCallback<String>) {
        mSimClient.switchCurrentlyUsedSim(simIndex, callback)
    }

    /**
     * 开启地区管理
     */
    fun enableSimSwitchByMcc(callback: SimCallback<String>) {
        mSimClient.enableSimSwitchByMcc(callback)
    }

    /**
     * 关闭地区管理
     */
    fun disableSimSwitchByMcc(callback: SimCallback<String>) {
        mSimClient.disableSimSwitchByMcc(callback)
    }

    fun disconnectBle() {
        mSimClient.disconnect()
    }

    /**
     * 禁用指定卡
     *
     * @param eSIMIccid 需要禁用的卡iccid
     */
    fun disable(eSIMIccid: String, type: Int, relationId: String?,callback: SimCallback<Any>) {
        mSimClient.disable(eSIMIccid, type, relationId, callback)
    }

    /**
     * 启用指定卡
     *
     * @param eSIMIccid 需要启用的卡iccid
     */
    fun enable(eSIMIccid: String, type: Int, relationId: String?, callback: SimCallback<Any>) {
        mSimClient.enable(eSIMIccid, type, relationId, callback)
    }

    /**
     * 下载sim卡
     */
    fun download(activeCode: String, confirmCode: String?, callback: SimCallback<String>) {
        mSimClient.downLoadEsim(activeCode, confirmCode, callback)
    }

    /**
     * 删除sim卡
     */
    fun delete(eSIMIccid: String, type: Int, relationId: String?, callback: SimCallback<String>) {
        mSimClient.deleteEsim(eSIMIccid, type, relationId, callback)
    }

    /**
     * check sim
     */
    fun checkSim(iccid: String, bleName: String, pin: String, callback: SimCallback<String>) {
        mSimClient.checkSim(iccid, bleName, pin, callback)
    }

    /**
     * 激活套餐
     */
    fun activePackage(iccid: String, relationId: String, callback: SimCallback<SimResult>) {
        // Both activePackage and enablePackage call activatePackage on the client and differ only
        // in the third argument. It is true here and false in enablePackage, which also accepts a
        // null relationId.
        mSimClient.activatePackage(iccid, relationId, true, callback)
    }

    /**
     * 启用套餐
     */
    fun enablePackage(iccid: String, relationId: String?, callback: SimCallback<SimResult>) {
        mSimClient.activatePackage(iccid, relationId, false, callback)
    }

    /**
     * 取消
     */
    fun cancel() {
        mSimClient.cancel()
    }

    /**
     * 监听蓝牙
     */
    fun setSimBleListener(listener: SimBleListener) {
        mSimClient.setBleListener(listener)
    }
}
