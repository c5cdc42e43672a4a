/*
 * Starts the connection to a SIM device for a non-empty list of candidate OTA SIM records and
 * routes the outcome to the client's coroutine handlers. Two flags from ThreeInOneICloudSimClient
 * choose the path. If getName() is true, the flow only clears the card-type flag. If iCloudSim()
 * is true, it reuses the root's current OTA SIM, matched by iccid against the list. Otherwise it
 * checks BLE permissions and the Bluetooth switch, then asks ThreeInOneSimHolder.root to scan and
 * connect using the list as a filter. Handlers run on coroutines built from the client's
 * dispatcher, and failures set twoInOneSimModel.isCardType to false.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.threeinone.BTStateEnum
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.usim.threeinone.ThreeInOneICloudSimClient
import com.ixvonia.sdk.usim.threeinone.ThreeInOneSimHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two-in-one connect flow; hands the result on to [connectHandle],
 * [connectSimFailure] (device not scanned) or [connectSimResult] (other states).
 */
internal fun TYSimClient.connectSim(otaSimBeans: List<OtaSimBean>) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryThreeInOneSim size=${otaSimBeans.size}")
        // An empty candidate list skips every branch and reaches errorHandle with code -1 at the
        // end.
        if (otaSimBeans.isNotEmpty()) {
            val threeInOneSimClientRoot = ThreeInOneSimHolder.root
            val tIcloudSim = ThreeInOneICloudSimClient.iCloudSim()
            val getName = ThreeInOneICloudSimClient.getName()
            // An eidType of 2 marks the flow as an activation, and this flag is passed to every
            // handler launched below.
            val isActivate = eidType == 2
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient queryBindingThreeInOneSim isServiceRunning=$getName " +
                        "isConnected=$tIcloudSim isActivate=$isActivate"
            )
            // When getName() reports true, the flow stops here with no callback and no error, only
            // clearing the card-type flag.
            if (getName) {
                twoInOneSimModel.isCardType = false
                return
            } else if (tIcloudSim) {
                // In the connected branch, the root's current bean is looked up in the list by
                // iccid; if that bean is null, only candidates whose own iccid is null can match.
                var otaSimBeanA = threeInOneSimClientRoot.getOtaSimBean()
                var otaSimBean = otaSimBeans.find { it.iccid == otaSimBeanA?.iccid }
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient queryBindingThreeInOneSim isConnected OtaSimBean=$otaSimBean")
                // No match means the connected device belongs to none of the candidates, so the
                // cloud override, eid and carrier name are reset, each callback gets "05" and the
                // root is disconnected.
                if (otaSimBean == null) {
                    isCloudSimOverride = false
                    eid = null
                    twoInOneSimModel.carrierName = ""
                    callbacks.forEach { callback ->
                        callback.onFailure("05", null)
                    }
                    ThreeInOneSimHolder.root.disconnect()
                    twoInOneSimModel.isCardType = false
                } else {
                    val getMode = ThreeInOneSimHolder.root.queryMode()
                    ULog.i(
                        "TwoInOneSimClient",
                        "TwoInOneSimClient connectHandle isActivate=$isActivate mode=$getMode otaSimBean=$otaSimBeanA"
                    )
                    // The handler receives the root's bean rather than the list element, which
                    // shares its iccid; the job is kept in activeJob.
                    activeJob = CoroutineScope(dispatcher).launch {
                        connectHandle(this@connectSim, isActivate, getMode, otaSimBeanA)
                    }
                }
            } else {
                // The missing-permission case and the Bluetooth-off case both report -1019 for
                // currentIccid and clear the card-type flag.
                if (!NewBtHelper.hasAllBlePermissions()) {
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient connectSim no ble permissions eidType=$eidType")
                    errorHandle(
                        currentIccid,
                        errorCode = -1019
                    )
                    twoInOneSimModel.isCardType = false
                    return
                } else if (!BleHelper.isBluetoothEnabled()) {
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient connectSim bluetooth no enabled eidType=$eidType")
                    errorHandle(
                        currentIccid,
                        errorCode = -1019
                    )
                    twoInOneSimModel.isCardType = false
                } else {
                    // The whole list acts as the scan filter, and the callback reports the mode,
                    // the Bluetooth state and the bean, so each outcome is chosen per state below.
                    threeInOneSimClientRoot.connectDeviceFilterDyn(otaSimBeans) { mode, btState, otaSimBean ->
                        ULog.i(
                            "TwoInOneSimClient",
                            "TwoInOneSimClient connectSim mode=$mode " +
                                    "btState=$btState getEidType=$eidType OtaSimBean=$otaSimBean"
                        )
                        when (btState) {
                            BTStateEnum.BT_CONNECT_SUCCESS -> {
                                ULog.i(
                                    "TwoInOneSimClient",
                                    "TwoInOneSimClient connectHandle isActivate=$isActivate mode=$mode otaSimBean=$otaSimBean"
                                )
                                // The bean here comes from the callback, so no iccid lookup is
                                // done, unlike the connected branch.
                                activeJob = CoroutineScope(dispatcher).launch {
                                    connectHandle(this@connectSim, isActivate, mode, otaSimBean)
                                }

                            }

                            // A device missing from the scan goes to connectSimFailure, launched
                            // and stored in activeJob like the success case.
                            BTStateEnum.BT_DEVICE_NOT_SCANNED -> {
                                activeJob = CoroutineScope(dispatcher).launch {
                                    connectSimFailure(this@connectSim, isActivate)
                                }
                            }

                            else -> {
                                // Every other Bluetooth state goes to connectSimResult; this
                                // launch is not stored in activeJob.
                                CoroutineScope(dispatcher).launch {
                                    connectSimResult(this@connectSim, isActivate)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Code -1 is reported without an iccid, unlike the Bluetooth errors, which pass
            // currentIccid.
            errorHandle(errorCode = -1)
            twoInOneSimModel.isCardType = false
        }
    }
