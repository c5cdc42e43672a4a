/*
 * Runs one SIM activation request and reports the outcome only by resuming the caller's
 * continuation with a SimState; the function itself returns nothing. The request's route picks one
 * of two paths. The eSIM/OTA path first stores its parameters in the shared
 * CloudSimHelp.networkAssuranceBean. The three-in-one cloud binding path is gated by SIM type,
 * Bluetooth permission, Bluetooth switch and location service checks before it calls the binding
 * client. Later error states test whether that shared bean exists, so a bean left by an earlier
 * route 1 or 2 call changes supportNetworkAssurance on the other routes. Every resume is guarded
 * by isActive, so a cancelled or already finished continuation is left alone.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.ThreeInOneClientHolder
import com.ixvonia.sdk.usim.core.additional.NetworkAssuranceBean
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import com.ixvonia.sdk.usim.core.result.SimResult
import com.ixvonia.sdk.usim.core.util.CloudSimHelp
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.utils.GsonUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * 激活sim卡
 * @param activateSimBean 激活sim卡参数
 */
internal suspend fun GMSimClient.activateSimCoroutine(
    activateSimBean: ActivateSimBean,
    isActivate: Boolean,
    iccid: String,
    activateType: Int,
    simPacketBean: SimPacketBean?,
    continuation: CancellableContinuation<SimState>,
    message: Ref.ObjectRef<String>
) {
    // Every activation passes through here first; only simRoute 1 and 2 take the eSIM/OTA path and
    // 3 the binding path. Any other or null route resumes the continuation with error "-1".
    ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim activateSimBean=${GsonUtils.toJson(activateSimBean)}")
    // A null relationId leaves the client's current order id unchanged rather than clearing it.
    activateSimBean.relationId?.let { setOrderId(it) }
    ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim activationCode=${activateSimBean.simInfo} simRoute=${activateSimBean.simRoute} isCloudSim=${isActive} mCloudSimType=$mCloudSimType")
    // The current wall-clock time is recorded on the client before any route is taken, so it is
    // set even when the request ends in the unknown-route error.
    setExpiryTime(System.currentTimeMillis())
    // A null simRoute makes the safe call yield null, which matches neither 1, 2 nor 3 and falls
    // to the else branch.
    when(activateSimBean.simRoute?.toInt()){
        1, 2 -> {
            // The bean is written before the operation runs and is not cleared afterwards. It
            // stays visible to later calls, whose error states report supportNetworkAssurance as
            // true whenever it is non-null.
            CloudSimHelp.networkAssuranceBean = NetworkAssuranceBean(
                activateSimBean.transactionId,
                activateSimBean.simRoute,
                activateSimBean.simInfo,
                activateSimBean.esimIccid,
                activateSimBean.relationId,
                errorCode2,
                errorMsg
            )
            // A missing relationId is passed as an empty string, not null.
            val operatorResult = activateEsimOrOta(isActivate, iccid,  (activateSimBean.relationId ?: ""))
            // Only a successful operation while mCloudSimType is 1 removes the stored cloud SIM
            // row for this relationId. A null relationId deletes by the empty string.
            val simState = if (operatorResult.isSuccess) {
                if (mCloudSimType == 1) {
                    DataBaseDaoManager.instance.cloudSimDao.deleteByRelationId(activateSimBean.relationId?:"")
                }
                // operationType, eSimIccid and relationId come from the result's data, and each is
                // null when that data is null. isCloudSim and supportNetworkAssurance are both
                // true only when the packet's isCloudSIM is exactly "1", so a null packet or a
                // value such as "0" gives false for both.
                SimState.success(
                    activateType,
                    iccid,
                    operationType = (operatorResult.data as SimResult?)?.operationType,
                    esimIccid = (operatorResult.data as SimResult?)?.eSimIccid,
                    relationId = (operatorResult.data as SimResult?)?.relationId,
                    isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                    supportNetworkAssurance = simPacketBean?.isCloudSIM?.equals("1") == true
                )
            } else {
                // The error keeps the operation's own errorCode and isServerError flag, while
                // subCode is always null on this path.
                SimState.error(
                    iccid,
                    operatorResult.errorCode,
                    null,
                    isServerError = operatorResult.isServerError,
                    activateType = activateType,
                    operationType = (operatorResult.data as SimResult?)?.operationType,
                    esimIccid = (operatorResult.data as SimResult?)?.eSimIccid,
                    relationId = (operatorResult.data as SimResult?)?.relationId,
                    isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                    supportNetworkAssurance = simPacketBean?.isCloudSIM?.equals("1") == true
                )
            }
            // If the caller cancelled while the operation was running, the computed state is
            // dropped.
            if (continuation.isActive) {
                continuation.resume(simState)
            }
        }
        3 -> {
            // A null or empty eidValue skips the disable step, and the flow continues to the
            // checks below in either case.
            if (checkFlagAsync()){ // 三合一若当前有activate状态eid的卡，先去关闭
                eidValue?.let {
                    if (it.isNotEmpty()) {
                        disableSimForClient(it)
                    }
                }
            }
            // This exit returns before the setCloudSimType(null) reset, which is harmless here
            // because mCloudSimType is already null. isCloudSim is reported as true regardless of
            // the packet.
            if(currentActivateType == 4&& mCloudSimType == null) {//当前激活类型为4且没有云卡类型时返回错误
                if (continuation.isActive) {
                    continuation.resume(
                        SimState.error(
                            iccid,
                            "8000001",
                            null,
                            isServerError = false,
                            activateType = activateType,
                            operationType = 0,
                            esimIccid = null,
                            relationId = activateSimBean.relationId,
                            isCloudSim = true,
                            supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                        )
                    )
                }
                return
            }
            // The client's cached bean is preferred. If it is absent, a bean is rebuilt from the
            // database row for this iccid. When no row exists, every field is null, so stkSimType
            // is null and the check below fails with 13013003.
            val otaSimBean = ThreeInOneClientHolder.getClient().getOtaSimBean()?:run {
                DataBaseDaoManager.instance.simCardDao.queryByIccid(iccid).let {
                    OtaSimBean(
                        iccid = it?.iccid,
                        expireTime = it?.expireTime,
                        expired = it?.expired,
                        stkSimType = it?.stkSimType,
                        eid = it?.eid,
                        stkInUseStatus = it?.stkInUseStatus,
                        btName = it?.btName,
                        pin = it?.pin,
                        rootKey = it?.rootKey,
                    )
                }
            }
            // Only stkSimType 3 continues to binding. Any other value, including null, ends here
            // and clears the cloud SIM type.
            if (otaSimBean.stkSimType != 3){
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim not three sim stkSimType=${otaSimBean.stkSimType}")
                if (continuation.isActive) {
                    continuation.resume(
                        SimState.error(
                            iccid,
                            "13013003",
                            null,
                            isServerError = false,
                            activateType = activateType,
                            operationType = 0,
                            esimIccid = null,
                            relationId = activateSimBean.relationId,
                            isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                            supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                        )
                    )
                }
                setCloudSimType(null)
                return@activateSimCoroutine
            }
            // check蓝牙权限、蓝牙开关、定位服务、cat状态
            if (!NewBtHelper.hasAllBlePermissions()){
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient bindingCloudService no ble permissions")
                if (continuation.isActive) {
                    continuation.resume(
                        SimState.error(
                            iccid,
                            "13011003",
                            null,
                            isServerError = false,
                            activateType = activateType,
                            operationType = 0,
                            esimIccid = null,
                            relationId = activateSimBean.relationId,
                            isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                            supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                        )
                    )
                }
                return@activateSimCoroutine
            }
            if (!BleHelper.isBluetoothEnabled()){
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient bindingCloudService bluetooth no enabled")
                if (continuation.isActive) {
                    continuation.resume(
                        SimState.error(
                            iccid,
                            "13011004",
                            null,
                            isServerError = false,
                            activateType = activateType,
                            operationType = 0,
                            esimIccid = null,
                            relationId = activateSimBean.relationId,
                            isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                            supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                        )
                    )
                }
                return@activateSimCoroutine
            }
            if (!BleHelper.isLocServiceEnable()){
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient bindingCloudService location no enabled")
                if (continuation.isActive) {
                    continuation.resume(
                        SimState.error(
                            iccid,
                            "13011006",
                            null,
                            isServerError = false,
                            activateType = activateType,
                            operationType = 0,
                            esimIccid = null,
                            relationId = activateSimBean.relationId,
                            isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                            supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                        )
                    )
                }
                return@activateSimCoroutine
            }
            SimOperateHelp.isCatBusy()

            // The value is read from the shared Ref at this moment, so whatever the caller last
            // stored in message.element is used.
            val mmc = this.model.extractMccFromMessage(message.element)

            // The binding receives the resolved OTA bean, the relationId (empty string when null),
            // the request's expireTime, the extracted mmc value and the model's authorizeBean.
            val cloudSimResult = ThreeInOneClientHolder.getClient().bindingCloudService(
                otaSimBean, activateSimBean.relationId?:"", activateSimBean.expireTime, mmc, this.model.authorizeBean
            )
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient bindingCloudService cloudSimResult=$cloudSimResult")
            // On success supportNetworkAssurance is always false. On failure it reflects whether
            // the shared bean exists, and the binding's subCode is passed through.
            if (continuation.isActive) {
                continuation.resume(
                    if (cloudSimResult.isSuccess) {
                        SimState.success(
                            activateType,
                            iccid,
                            cloudSimResult.operationType,
                            null,
                            relationId = cloudSimResult.relationId,
                            isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                            supportNetworkAssurance = false
                        )
                    } else {
                        SimState.error(
                            iccid,
                            cloudSimResult.errorCode,
                            cloudSimResult.subCode,
                            isServerError = false,
                            activateType = activateType,
                            operationType = cloudSimResult.operationType,
                            esimIccid = null,
                            relationId = cloudSimResult.relationId,
                            isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                            supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                        )
                    }
                )
            }
            // Reached after both success and failure of the binding, and also when the resume was
            // skipped because the continuation was no longer active.
            setCloudSimType(null)

        }
        else -> {
            // The error code "-1" marks an unrecognised route, and this branch never touches
            // mCloudSimType or the shared bean.
            if (continuation.isActive) {
                continuation.resume(
                    SimState.error(
                        iccid,
                        "-1",
                        null,
                        isServerError = false,
                        activateType = activateType,
                        operationType = 0,
                        esimIccid = null,
                        relationId = activateSimBean.relationId,
                        isCloudSim = simPacketBean?.isCloudSIM?.equals("1") == true,
                        supportNetworkAssurance = CloudSimHelp.networkAssuranceBean != null
                    )
                )
            }
        }
    }
}
