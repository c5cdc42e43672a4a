/*
 * Gives one call per device operation. Each call wraps a request message and passes it, with the
 * Application, to DeviceService.sendMsg. None of these calls returns a reply; replies and errors
 * arrive later on the LiveData from DeviceService.getRemoteMsgController. The last two helpers
 * only read android.os.Build and send nothing to the device.
 */
package com.ixvonia.sdk

import android.app.Application
import android.os.Build

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2AddBlackListReq
import com.ixvonia.sdk.common.mina.msg.G2BlackDeviceReq
import com.ixvonia.sdk.common.mina.msg.G2ConnectedDeviceInfoReq
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoReq
import com.ixvonia.sdk.common.mina.msg.G2DeviceWifiInfoReq
import com.ixvonia.sdk.common.mina.msg.G2RemoveBlackListReq
import com.ixvonia.sdk.common.mina.msg.G2ResetFactorReq
import com.ixvonia.sdk.common.mina.msg.G2RestartDeviceReq
import com.ixvonia.sdk.common.mina.msg.G2ShutdownDeviceReq
import com.ixvonia.sdk.common.mina.msg.G2SimCardSetReq
import com.ixvonia.sdk.common.mina.msg.G2SimCardStateReq
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesReq
import com.ixvonia.sdk.common.mina.msg.G2TrafficProtectSetReq
import com.ixvonia.sdk.common.mina.msg.G2TrafficProtectStateReq
import com.ixvonia.sdk.common.mina.msg.G2WifiSetReq

object DeviceManager {
    /**
     * 设备信息
     */
    fun deviceInfo(app: Application) {
        // Returns right after handing off the request. The G2DeviceInfoRsp shows up later on the
        // shared LiveData, or a RuntimeException does if sending fails.
        DeviceService.sendMsg(app, G2DeviceInfoReq())
    }

    /**
     * 设备支持情况
     */
    fun getSupportInfo(app: Application) {
        DeviceService.sendMsg(app, G2SupportFerturesReq())
    }

    /**
     * 设备wifi信息
     */
    fun deviceWifiInfo(app: Application) {
        DeviceService.sendMsg(app, G2DeviceWifiInfoReq())
    }

    /**
     * 配置设备wifi信息
     */
    fun resetDeviceWifi(app: Application, ssid: String, password: String) {
        // ssid and password go into G2WifiSetReq unchanged, with no empty or length check here.
        DeviceService.sendMsg(app, G2WifiSetReq(ssid, password))
    }

    /**
     * 设备连接的设备信息
     */
    fun connectedDeviceInfo(app: Application) {
        DeviceService.sendMsg(app, G2ConnectedDeviceInfoReq())
    }

    /**
     * 设备黑名单
     */
    fun getBlackListDevice(app: Application) {
        DeviceService.sendMsg(app, G2BlackDeviceReq())
    }

    /**
     * 设备添加黑名单
     */
    fun addDeviceToBlackList(app: Application, mac: String) {
        // The mac string is passed as given. Its format is not checked before sending.
        DeviceService.sendMsg(app, G2AddBlackListReq(mac))
    }

    /**
     * 设备移除黑名单
     */
    fun removeDeviceToBlackList(app: Application, mac: String) {
        // Uses the same mac handling as addDeviceToBlackList; the reply comes back as a
        // G2RemoveBlackListRsp.
        DeviceService.sendMsg(app, G2RemoveBlackListReq(mac))
    }

    /**
     * 受限状态
     */
    fun trafficProtectState(app: Application) {
        DeviceService.sendMsg(app, G2TrafficProtectStateReq())
    }

    /**
     * 受限状态设置
     */
    fun trafficProtectSet(app: Application, state: Int) {
        // state is forwarded unchanged; no range is enforced on this side.
        DeviceService.sendMsg(app, G2TrafficProtectSetReq(state))
    }

    /**
     * 获取sim卡状态
     */
    fun simcardState(app: Application) {
        DeviceService.sendMsg(app, G2SimCardStateReq())
    }

    /**
     * 设置sim卡状态
     */
    fun simcardSet(app: Application, dataChl: Int, sim1Cfg: Int, sim2Cfg: Int) {
        // The three ints are passed in this order to G2SimCardSetReq, so callers must keep
        // dataChl, sim1Cfg and sim2Cfg in that order.
        DeviceService.sendMsg(app, G2SimCardSetReq(dataChl, sim1Cfg, sim2Cfg))
    }


    /**
     * 重启设备
     */
    fun restartDevice(app: Application) {
        // Restart, shutdown and factory reset follow the same fire-and-forget path. Their results
        // come only through the shared LiveData.
        DeviceService.sendMsg(app, G2RestartDeviceReq())
    }

    /**
     * 关机设备
     */
    fun shutDownDevice(app: Application) {
        DeviceService.sendMsg(app, G2ShutdownDeviceReq())
    }

    /**
     * 恢复出厂设置
     */
    fun resetFactor(app: Application) {
        DeviceService.sendMsg(app, G2ResetFactorReq())
    }

    /**
     * 是否为GLOCALME设备
     */
    fun isLansatraDevice() : Boolean {
        // Reads the local Build.BRAND and sends no message to the connected device.
        val brand = Build.BRAND
        // Case-insensitive substring test on Build.BRAND: "LANSATRA" and "lansatra-x" both match,
        // an empty brand does not.
        val contains = brand.contains("LansaTra", true)
        // Logs the brand and the result on every call.
        ULog.d("isLansatraDevice brand = $brand ,contains = $contains")
        return contains
    }

    /**
     * 获取设备名
     */
    fun getDeviceName() : String {
        // Returns the local Build.DEVICE value as is, without contacting the remote device.
        return Build.DEVICE
    }



}
