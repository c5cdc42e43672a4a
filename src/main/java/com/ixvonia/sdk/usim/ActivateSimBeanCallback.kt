/*
 * Applies a successful activation response to the shared TYSimClient and then starts the
 * route-specific activation step. Everything runs in one coroutine on the client's dispatcher. It
 * first records the response's identifiers, activation code, eSIM ICCID and a timestamp on the
 * client, so the steps that follow can read them. Routes 1 and 2 either switch eSIM mode through
 * ThreeInOneSimHolder or call the client's own enable or download method, depending on isCloudSim.
 * Route 3 checks the SIM type and Bluetooth state and then binds a cloud service. Any failure is
 * reported through TYSimClient.errorHandle.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.usim.threeinone.ThreeInOneSimHolder
import com.ixvonia.sdk.utils.GsonUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * message is a shared mutable reference and is read only when route 3 runs, so the value it holds
 * at that moment is the one that gets parsed.
 */
internal class ActivateSimBeanCallback(private var client: TYSimClient, private val relationId: String,
                                       private val isProfileToActivate: Boolean?, private val iccid: String,
                                       private val message: Ref.ObjectRef<String>):Function1<ActivateSimBean, Unit> {

    override fun invoke(activateSimBean: ActivateSimBean) {
        // The coroutine is stored on the client as activeJob, and invoke itself returns at once
        // without waiting for the activation to finish.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            // This is set from the request first and is overwritten below by the response's
            // relationId when one is present, so bindingCloudService receives the response value
            // in that case.
            client.lastRelationId = relationId
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim activateSimBean=" + GsonUtils.toJson(activateSimBean))
            activateSimBean.transactionId?.let {
                client.pendingRelationId = it
            }
            // activationCode is replaced only for routes 2 and 3 when simInfo is non-null;
            // otherwise the previous value stays.
            if ((activateSimBean.simRoute == 2 ||
                        activateSimBean.simRoute == 3) && activateSimBean?.simInfo != null) {
                client.activationCode = activateSimBean?.simInfo
            }
            activateSimBean?.relationId?.let {
                client.lastRelationId = it
            }
            activateSimBean?.esimIccid?.let {
                client.model.esimIccid = it
            }
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim mActivationCode=" + client.activationCode + " isProfileToActivate=" + isProfileToActivate + " simRoute=" + activateSimBean?.simRoute + " isCloudSim=" + client.isCloudSim)
            // When cloudSimType is 1, rows in cloudSimDao for the request's relationId are deleted
            // before the route runs.
            if (client.cloudSimType != null && client.cloudSimType == 1) {
                DataBaseDaoManager.getInstance().cloudSimDao.deleteByRelationId(relationId)
            }
            client.lastNetworkTime = System.currentTimeMillis()
            when (activateSimBean.simRoute) {
                1 -> {
                    if (client.isCloudSim) {
                        // Route 1 passes false to changeEsimModeCallback, while route 2 below
                        // passes true.
                        ThreeInOneSimHolder.instance.changeEsimMode(changeEsimModeCallback(false, client))
                    } else {
                        client.otaEnableEsim()
                    }
                }

                2 -> {
                    if (client.isCloudSim) {
                        ThreeInOneSimHolder.instance.changeEsimMode(changeEsimModeCallback(true, client))
                    } else {
                        client.esimDownloadEnable(isProfileToActivate)
                    }
                }

                3 -> {
                    // activateType 4 requires a cloudSimType to be set; without one, route 3 ends
                    // with -2027 and the model's esimIccid.
                    if (client.model.activateType == 4 &&
                        client.cloudSimType == null) {
                        TYSimClient.errorHandle(client, activateSimBean?.relationId, -2027, client.model.esimIccid)
                        client.cloudSimType = null
                        return@launch
                    }
                    // The holder's cached bean is preferred. Otherwise one is built from the
                    // database row for iccid; if there is no row, every field is null, and a null
                    // stkSimType fails the check below with -1020.
                    val otaSimBean = ThreeInOneSimHolder.instance.cachedOtaSimBean ?: run {
                        val exiteSim: SimCardBean? = DataBaseDaoManager.getInstance().simCardDao.queryByIccid(iccid)
                        OtaSimBean(exiteSim?.iccid, exiteSim?.expireTime, exiteSim?.expired, exiteSim?.stkSimType, exiteSim?.eid, exiteSim?.stkInUseStatus, exiteSim?.btName, exiteSim?.pin, exiteSim?.rootKey)
                    }

                    if (otaSimBean.stkSimType != 3) {
                        ULog.i("TwoInOneSimClient", "TwoInOneSimClient activateSim not three sim stkSimType="+otaSimBean.stkSimType)
                        TYSimClient.errorHandle(client, relationId, -1020)
                        client.cloudSimType = null
                        return@launch
                    }
                    // The two Bluetooth failures below report -1019 but leave cloudSimType
                    // unchanged, unlike the other exits from route 3.
                    if (!NewBtHelper.hasAllBlePermissions()) {
                        ULog.i("TwoInOneSimClient", "TwoInOneSimClient bindingCloudService no ble permissions")
                        TYSimClient.errorHandle(client, relationId, -1019)
                        return@launch
                    }
                    if (!BleHelper.isBluetoothEnabled()) {
                        ULog.i("TwoInOneSimClient", "TwoInOneSimClient bindingCloudService bluetooth no enabled")
                        TYSimClient.errorHandle(client, relationId, -1019)
                        return@launch
                    }
                    client.twoInOneClient.mProfileManager.isCatBusy()
                    // The prefix is the first three characters of the third '*'-separated part of the message
                    val msgId: List<String> =
                        if (!message.element.isNullOrEmpty() && message.element.contains("*")) {
                            message.element.split("*")
                        } else emptyList<String>()
                    // For example, a message "a*b*8912345" splits into three parts, giving "891".
                    // A message with fewer than three parts gives "".
                    val iccidPre = if (msgId.size >= 3) msgId[2].substring(0, 3)
                    else ""

                    val cloudSimResult = ThreeInOneSimHolder.instance.bindingCloudService(otaSimBean, client.lastRelationId, activateSimBean.expireTime, iccidPre, client.model.authorizeBean)
                    // errorCode is a string converted with toIntOrNull, so a non-numeric code
                    // reaches errorHandle as null.
                    if (!cloudSimResult.isSuccess) TYSimClient.errorHandle(client, cloudSimResult.relationId, cloudSimResult.errorCode?.toIntOrNull(), externalCode = cloudSimResult.subCode)
                    // cloudSimType is cleared whether or not the binding succeeded.
                    client.cloudSimType = null
                    return@launch
                }

                else -> {}
            }
        }
    }
}
