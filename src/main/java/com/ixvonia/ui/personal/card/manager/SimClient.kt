/*
 * Defines the contract for driving a SIM and its eSIM profiles. Current state is read with
 * getSimState or collected from a MutableSharedFlow of SimState. The EID and the ProfileInfo list
 * come either synchronously or through Callbacks after an optional refresh. Profile operations
 * such as download, enable, disable, delete and activation take an ICCID and return nothing.
 */
package com.ixvonia.ui.personal.card.manager

import com.whty.lpalibrary.general.packets.message.ProfileInfo
import kotlinx.coroutines.flow.MutableSharedFlow

interface SimClient {
    /**
     * 状态变化
     */
    fun getSimStateiveData(): MutableSharedFlow<SimState>

    //对外主动调用方法==========================================================================
    open fun getSimState(): SimState

    open fun init()

    fun reset()

    /**
     * Non-null and synchronous; getEidCallback is the variant that can refresh the eSIM before
     * answering.
     */
    fun getEid(): String

    /**
     * Synchronous, non-null list; use getProfileInfosCallback when a refresh is needed first.
     */
    fun getProfileInfos(): List<ProfileInfo>

    fun updateNotificationList(isDelete: Boolean)

    /**
     * 获取当前SIM卡的Eid
     * isRefresh true:需要刷新esim卡, false: 直接获取eid
     */
    fun getEidCallback(isRefresh: Boolean, callback: Callbacks)

    /**
     *  获取 物理sim卡同步网络后的 当前在e卡集中的profileInfo
     * isRefresh true:需要刷新esim卡, false: 直接获取eid
     */
    fun getProfileInfosCallback(isRefresh: Boolean, callback: Callbacks)

    /**
     * 异步
     */
    fun downLoadEsim(iccid: String, activationCode: String, confirmCode: String?)

    /**
     * 启用
     */
    fun enable(esimIccid: String)

    /**
     * 删除
     */
    fun deleteEsim(esimIccid: String)

    /**
     * 禁用
     */
    fun disable(esimIccid: String)

    /**
     * 手动触发使用ES卡
     * 传入iccid 如果本地正在执行iccid 在onResponse中返回false提示
     */
    fun activateSim(
        iccid: String,
        relationId: String,
        isActivate: Boolean,
        simRoute: String? = null,
        isProfileToActivate: Boolean? = false
    )

    fun updateIccid(iccid: String)

    /**
     * Takes no ICCID, so it cannot pick out one operation among several.
     */
    fun cancelJob()

    /**
     * 激活卡 或者从网络修复中切到app不能操作SIM业务且去激活显示问题
     * 传入iccid 如果本地正在执行iccid 在onResponse中返回false提示
     */
    fun checkESimEnable(iccid: String, activateType: Int)

    /**
     * 网络修复进行EID告警上报，尽量使用旧的会话轮询上报接口进行上报
     */
    fun networkRepair()

    /**
     * OTA升级全部删除eid
     */
    fun checkSimActivate()

    /**
     * 检查卡数据 后台
     */
    fun checkSimExistActivateSim(iccid: String, relationId: String, isActivate: Boolean, activateType: Int)

    /**
     * 刷新simeid
     */
    fun refreshSim()

    //上报
    fun reportOperation()
}
