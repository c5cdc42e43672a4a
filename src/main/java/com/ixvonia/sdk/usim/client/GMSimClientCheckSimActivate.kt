/*
 * Checks whether the current SIM is activated and publishes the outcome on simStateFlow. It stops
 * early when there is no authorize bean. When the network is up and the local SIM table is empty,
 * it first refreshes SIM data from the model. It checks Bluetooth and location only when a
 * location query returns data. It throttles online runs to one per five minutes. Every exit path
 * sets activating back to false.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.model.TwoInOneSimModel
import com.ixvonia.sdk.usim.threeinone.BleHelper
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils

internal suspend fun GMSimClient.runCheckSimActivate() {
    if(model.authorizeBean == null){
        ULog.d("TwoInOneSimClient", "TwoInOneSimClient checkSimActivate but user is null sim end")
        activating = false
        return
    }
    val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
    //当前没有sim
    val localSimData = DataBaseDaoManager.getInstance().simCardDao.queryAll()
    // The synchronous server query runs only when online and the local SIM table is null or empty,
    // so offline runs rely on stored rows.
    if (isNetworkAvailable && (localSimData == null || localSimData.isEmpty())) {
        model.queryThreeInOneSimSync()
    }
    // isActive is read once here, so the cloud-SIM branch below uses this value even if the flag
    // changes during the suspending calls in between.
    val isCloudSim = isActive
    ULog.i(
        "TwoInOneSimClient", "TwoInOneSimClient checkSimActivate mActivateType=${activateType}" +
                " isCloudSim=${isCloudSim}" +
                " isNetworkAvailable=${isNetworkAvailable}"
    )
    var hasPermissions = NewBtHelper.hasAllBlePermissions()
    var bluetoothEnabled = BleHelper.isBluetoothEnabled()
    var gpsEnable = BleHelper.isLocServiceEnable()
    // The detailed checks run only when at least one of the three combined conditions fails.
    if (!(hasPermissions && bluetoothEnabled && gpsEnable)) {
        //有查询结果时才检查蓝牙和定位权限
        val baiduLocations = model.queryBaiduLocation()
        // A null location result skips every permission and service check, and the activation
        // check continues.
        if (baiduLocations != null) {
            // The order sets which single error is emitted: permissions come before service state.
            // Each failure clears eid, so no later check reuses it.
            if (!BleHelper.hasBleConnectionPermission(Utils.getContext())) {
                ULog.i("TwoInOneSimClient", "no bluetooth permissions")
                simStateFlow.emit(SimState.error(errorCode = "13011003", activateType = 1))
                eid = null
                activating = false
                return
            } else if (!BleHelper.hasLocationPermissions(Utils.getContext())) {
                ULog.i("TwoInOneSimClient", "no location permissions")
                simStateFlow.emit(SimState.error(errorCode = "13011005", activateType = 1))
                eid = null
                activating = false
                return
            } else if (!BleHelper.isBluetoothEnabled()) {
                ULog.i("TwoInOneSimClient", "ble not turned on")
                simStateFlow.emit(SimState.error(errorCode = "13011004", activateType = 1))
                eid = null
                activating = false
                return
            } else if (!BleHelper.isLocServiceEnable()) {
                ULog.i("TwoInOneSimClient", "location not turned on")
                simStateFlow.emit(SimState.error(errorCode = "13011006", activateType = 1))
                eid = null
                activating = false
                return
            }
        }
    }
    activateType = 1
    //如果在5分钟内则不处理
    val currentTimeMillis = System.currentTimeMillis()
    if (isNetworkAvailable) {
        // Offline runs skip the throttle and leave expiryTime unchanged. For example, expiryTime
        // set at t and a call at t+180000 ms gives 180000 < 300000, so it returns. A call at
        // t+360000 ms passes and moves expiryTime forward.
        if (currentTimeMillis - expiryTime < 5 * 60 * 1000) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient checkSimActivate If it takes less than 5 minutes, it will not be processed")
            activating = false
            return
        }
        expiryTime = currentTimeMillis
    }
    // Cloud SIMs keep their eid without a connection check. For others, a failed checkConnect
    // clears eid, so nothing is emitted below.
    if (!isCloudSim && !checkConnect(eid)) {
        eid = null
    }
    eid?.let { eidValue ->
        val checkSimStateResult = checkSimActivateHandle(eidValue)
        simStateFlow.emit(checkSimStateResult)
    }
    activating = false
}
