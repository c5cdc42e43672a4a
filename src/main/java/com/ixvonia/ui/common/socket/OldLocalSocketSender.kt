/*
 * Turns each call into one request message for the device and hands it to SocketClientWrap,
 * through sendMessage or, for one overload, sendMessageCallback. Nothing is returned and nothing
 * waits for a reply, so any answer arrives only through whatever SocketClientWrap does with
 * responses. Some senders fix a channel priority: ONLY_BLE for the IMEI and power-save queries,
 * and SOCKET_FIRST for battery life. Others leave the channel to the caller or to sendMessage's
 * own default. The object keeps no state, and the code needs no particular order of calls.
 */
package com.ixvonia.ui.common.socket

import com.ixvonia.sdk.common.mina.msg.DevBatteryLifeReq
import com.ixvonia.sdk.data.req.DevEmergencyInternetReq
import com.ixvonia.sdk.common.mina.msg.DevOpenRingtoneReq
import com.ixvonia.sdk.common.mina.msg.DevPowerSaveReq
import com.ixvonia.sdk.common.mina.msg.DevPowerSaveStateReq
import com.ixvonia.sdk.common.mina.msg.DevQueryIMEIReq
import com.ixvonia.sdk.common.mina.msg.DevQuickPowerSaveReq
import com.ixvonia.sdk.data.req.DeviceNetworkStatusReq
import com.ixvonia.sdk.common.mina.msg.G2AddBlackListReq
import com.ixvonia.sdk.common.mina.msg.G2AuthReq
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
import com.ixvonia.sdk.common.mina.msg.StaticDeviceInfoReq
import com.ixvonia.sdk.common.mina.msg.VPNCloseReq
import com.ixvonia.sdk.common.mina.msg.VPNCountryListReq
import com.ixvonia.sdk.data.req.VPNLogReq
import com.ixvonia.sdk.common.mina.msg.VPNOpenReq
import com.ixvonia.sdk.common.mina.msg.VPNStatusReq
import com.ixvonia.sdk.data.req.ntn.NTNConnectReq
import com.ixvonia.sdk.data.req.ntn.NTNDeleteContactReq
import com.ixvonia.sdk.data.req.ntn.NTNDeleteSMSReq
import com.ixvonia.sdk.data.req.ntn.NTNDisconnectReq
import com.ixvonia.sdk.data.req.ntn.NTNGetConnectStateReq
import com.ixvonia.sdk.data.req.ntn.NTNGetContactReq
import com.ixvonia.sdk.data.req.ntn.NTNGetDeviceLocationReq
import com.ixvonia.sdk.data.req.ntn.NTNGetDeviceSignalStrengthReq
import com.ixvonia.sdk.data.req.ntn.NTNGetInfoReq
import com.ixvonia.sdk.data.req.ntn.NTNGetSMSListReq
import com.ixvonia.sdk.data.req.ntn.NTNGetSMSStateReq
import com.ixvonia.sdk.data.req.ntn.NTNReportSMSListReq
import com.ixvonia.sdk.data.req.ntn.NTNSendSMSReq
import com.ixvonia.sdk.data.req.ntn.NTNSetContactReq
import com.ixvonia.sdk.common.socket.Callbacks

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A singleton with no fields, so its methods can be called from anywhere without setup.
 */
object OldLocalSocketSender {
    /**
     * Defaults to SOCKET_FIRST, but a caller may pass ONLY_BLE to force the request over BLE.
     */
    fun getDeviceInfo(channel: SocketClientWrap.ChannelPriority = SocketClientWrap.ChannelPriority.SOCKET_FIRST) {
        SocketClientWrap.sendMessage(G2DeviceInfoReq(), channel)
    }

    /**
     * This variant takes the channel as a plain string, default "SOCKET_CHANNEL_LOCAL", which is
     * passed on unchanged.
     */
    fun getDeviceInfoChannelString(channel: String = "SOCKET_CHANNEL_LOCAL") {
        // The send runs in a GlobalScope coroutine, so the caller returns at once and the send is
        // not cancelled with the caller's lifecycle. Two calls start two independent sends.
        GlobalScope.launch {
            SocketClientWrap.sendMessage(G2DeviceInfoReq(), channel)
        }
    }

    fun getSupportInfo() {
        SocketClientWrap.sendMessage(G2SupportFerturesReq())
    }

    fun getStaticDeviceInfo() {
        SocketClientWrap.sendMessage(StaticDeviceInfoReq())
    }


    fun getWifiInfo() {
        SocketClientWrap.sendMessage(G2DeviceWifiInfoReq())
    }

    /**
     * No channel is given, so sendMessage's default priority applies, and success or failure is
     * not reported back.
     */
    fun setWifi(ssid: String, password: String) {
        SocketClientWrap.sendMessage(G2WifiSetReq(ssid, password))
    }

    /**
     * This overload routes through sendMessageCallback with callbacks passed by name, the only
     * path here that takes a Callbacks object.
     */
    fun setWifi(ssid: String, password: String, callbacks: Callbacks) {
        SocketClientWrap.sendMessageCallback(G2WifiSetReq(ssid, password), callbacks = callbacks)
    }

    fun getConnectedDeviceInfo() {
        SocketClientWrap.sendMessage(G2ConnectedDeviceInfoReq())
    }

    fun getBlackListInfo() {
        SocketClientWrap.sendMessage(G2BlackDeviceReq())
    }

    /**
     * The MAC string is forwarded as is, with no format check at this layer.
     */
    fun addDeviceToBlackList(mac: String) {
        SocketClientWrap.sendMessage(G2AddBlackListReq(mac))
    }

    fun removeDeviceToBlackList(mac: String) {
        SocketClientWrap.sendMessage(G2RemoveBlackListReq(mac))
    }

    fun getTrafficProtectState() {
        SocketClientWrap.sendMessage(G2TrafficProtectStateReq())
    }

    /**
     * The Int is forwarded unchanged; its allowed values are decided by G2TrafficProtectSetReq,
     * not here.
     */
    fun setTrafficProtectState(state: Int) {
        SocketClientWrap.sendMessage(G2TrafficProtectSetReq(state))
    }

    fun getSimCardState() {
        SocketClientWrap.sendMessage(G2SimCardStateReq())
    }

    /**
     * The three Ints are forwarded in this order, so swapped arguments still compile.
     */
    fun setSimCardState(channel: Int, sim1Cfg: Int, sim2Cfg: Int) {
        SocketClientWrap.sendMessage(G2SimCardSetReq(channel, sim1Cfg, sim2Cfg))
    }

    /**
     * Reboot, shutdown and factory reset are sent fire-and-forget, with no confirmation returned
     * to the caller.
     */
    fun rebootDevice() {
        SocketClientWrap.sendMessage(G2RestartDeviceReq())
    }

    fun shutdownDevice() {
        SocketClientWrap.sendMessage(G2ShutdownDeviceReq())
    }


    fun recoveryFactory() {
        SocketClientWrap.sendMessage(G2ResetFactorReq())
    }

    fun openVPN(zoneCode: String) {
        SocketClientWrap.sendMessage(VPNOpenReq(zoneCode))
    }

    fun closeVPN() {
        SocketClientWrap.sendMessage(VPNCloseReq())
    }

    fun getVPNStatus() {
        SocketClientWrap.sendMessage(VPNStatusReq())
    }

    fun getVPNCountryList() {
        SocketClientWrap.sendMessage(VPNCountryListReq())
    }

    fun extractVpnLog(describe: String) {
        SocketClientWrap.sendMessage(VPNLogReq(describe))
    }

    /**
     * The channel is fixed to ONLY_BLE, so callers cannot send this query over the socket.
     */
    fun queryBleImei() {
        SocketClientWrap.sendMessage(DevQueryIMEIReq(), SocketClientWrap.ChannelPriority.ONLY_BLE)
    }

    /**
     * onlyBle picks the channel. For example, startRingtone(1, 10) goes SOCKET_FIRST, while
     * startRingtone(1, 10, true) goes ONLY_BLE.
     */
    fun startRingtone(openRingtone: Int, ringtoneTime: Int, onlyBle: Boolean = false) {
        SocketClientWrap.sendMessage(
            DevOpenRingtoneReq(
                openRingtone, ringtoneTime
            ), if (onlyBle) SocketClientWrap.ChannelPriority.ONLY_BLE
            else SocketClientWrap.ChannelPriority.SOCKET_FIRST
        )

    }

    /**
     * Like queryBleImei, this is always sent ONLY_BLE.
     */
    fun queryPowerSaveState() {
        SocketClientWrap.sendMessage(DevPowerSaveStateReq(), SocketClientWrap.ChannelPriority.ONLY_BLE)
    }

    /**
     * With the defaults, setPowerSaveState(1) sends DevPowerSaveReq(1, 1, 300) over BLE only.
     */
    fun setPowerSaveState(open: Int, mode: Int = 1, noDeviceDelayTime: Int = 300) {
        SocketClientWrap.sendMessage(
            DevPowerSaveReq(open, mode, noDeviceDelayTime), SocketClientWrap.ChannelPriority.ONLY_BLE
        )
    }

    /**
     * errorCode is passed as sendMessage's third positional argument and is null unless given. The
     * ssid defaults to "" and delayTime to 0.
     */
    fun setQuickPowerSaveState(open: Int, autoMode: Int, ssid: String = "", delayTime: Int = 0, errorCode: ((Int) -> Unit)? = null) {
        SocketClientWrap.sendMessage(
            DevQuickPowerSaveReq(open, autoMode, ssid, delayTime), SocketClientWrap.ChannelPriority.ONLY_BLE, errorCode
        )
    }

    /**
     * It builds the same request as setQuickPowerSaveState but sends it SOCKET_FIRST and cannot
     * take an error callback.
     */
    fun setQuickPowerSaveStateSocketFirst(open: Int, autoMode: Int, ssid: String = "", delayTime: Int = 0) {
        SocketClientWrap.sendMessage(
            DevQuickPowerSaveReq(open, autoMode, ssid, delayTime), SocketClientWrap.ChannelPriority.SOCKET_FIRST
        )
    }

    /**
     * SOCKET_FIRST is stated explicitly here rather than left to sendMessage's default.
     */
    fun queryBatteryLife(){
        SocketClientWrap.sendMessage(DevBatteryLifeReq(),  SocketClientWrap.ChannelPriority.SOCKET_FIRST)
    }


    fun getAuthInfo(deviceImei: String) {
        SocketClientWrap.sendMessage(G2AuthReq(deviceImei))
    }

    fun controlEmergency(action: Int) {
        SocketClientWrap.sendMessage(DevEmergencyInternetReq(action))
    }

    /**
     * The chosen priority is passed by the named argument channel, default SOCKET_FIRST.
     */
    fun getNetworkStatus( channel: SocketClientWrap.ChannelPriority = SocketClientWrap.ChannelPriority.SOCKET_FIRST) {
        SocketClientWrap.sendMessage(DeviceNetworkStatusReq(), channel = channel)
    }

    fun getNTNDeviceLocation(){
        SocketClientWrap.sendMessage(NTNGetDeviceLocationReq())
    }

    fun getNTNDeviceSignalStrength(){
        SocketClientWrap.sendMessage(NTNGetDeviceSignalStrengthReq())
    }

    /**
     * A null remark is forwarded as null. The flag defaults to 0 here, while getNTNContactList
     * defaults its flag to 1.
     */
    fun setNTNContact(name: String,countryCode: String,phoneNum: String,remark: Int?,flag: Int = 0){
        SocketClientWrap.sendMessage(NTNSetContactReq(name, countryCode, phoneNum, remark, flag))
    }

    fun getNTNContactList(flag: Int = 1){
        SocketClientWrap.sendMessage(NTNGetContactReq(flag))
    }

    /**
     * The contact to delete is identified by country code plus phone number; the name is not used.
     */
    fun deleteNTNContact(countryCode: String,phoneNum: String){
        SocketClientWrap.sendMessage(NTNDeleteContactReq(countryCode, phoneNum))
    }

    /**
     * All six values are forwarded in order. Four are Strings, so mixing up countryCode, phoneNum,
     * content or smsId is not caught by the compiler.
     */
    fun sendNTNSMS(countryCode: String,phoneNum: String,content: String,smsId: String,appTime: Long,lang: String){
        SocketClientWrap.sendMessage(NTNSendSMSReq(countryCode, phoneNum, content, smsId, appTime, lang))
    }

    fun getNTNSMSList(flag: Int = 1){
        SocketClientWrap.sendMessage(NTNGetSMSListReq(flag))
    }

    /**
     * SMS deletion is keyed by a Long time value, not by the smsId string used when sending.
     */
    fun deleteNTNSMS(time: Long){
        SocketClientWrap.sendMessage(NTNDeleteSMSReq(time))
    }

    fun connectNTN(){
        SocketClientWrap.sendMessage(NTNConnectReq())
    }

    fun disconnectNTN(){
        SocketClientWrap.sendMessage(NTNDisconnectReq())
    }

    fun getNTNConnectState(){
        SocketClientWrap.sendMessage(NTNGetConnectStateReq())
    }

    fun getNTNInfo(){
        SocketClientWrap.sendMessage(NTNGetInfoReq())
    }

    /**
     * Queries state by an smsId string, the same kind of id that sendNTNSMS takes.
     */
    fun getNTNSMSState(smsId: String){
        SocketClientWrap.sendMessage(NTNGetSMSStateReq(smsId))
    }

    /**
     * The list of maps is forwarded without checking its keys or contents.
     */
    fun reportSMSList(smsIdList: List<Map<String, String>> ){
        SocketClientWrap.sendMessage(NTNReportSMSListReq(smsIdList))
    }
}
