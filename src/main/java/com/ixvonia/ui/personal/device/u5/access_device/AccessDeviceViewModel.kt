package com.ixvonia.ui.personal.device.u5.access_device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetBlacklistDeviceRsp
import com.ixvonia.sdk.client.wif.entity.GetConnectedDeviceRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.BlacklistDeviceRsp
import com.ixvonia.sdk.common.socket.bean.response.ConnectedDeviceRsp
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.DeviceViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The clients on the router's hotspot and its blacklist: over the router's HTTP API while the
 * phone is on its Wi-Fi (U5), otherwise over the device socket. A list that could not be read is
 * posted as null.
 */
class AccessDeviceViewModel : BaseViewModel() {
    val connectedDevicesRsp = MutableLiveData<ConnectedDeviceRsp?>()
    val blacklistDevicesRsp = MutableLiveData<BlacklistDeviceRsp?>()
    val connectedDevicesRspByHttp = MutableLiveData<GetConnectedDeviceRsp?>()
    val blacklistDevicesRspByHttp = MutableLiveData<GetBlacklistDeviceRsp?>()

    /** The answer to adding or removing a blacklist entry (null: it failed). */
    val operateRsp = MutableLiveData<Any?>()
    private var localQueryJob: Job? = null

    override fun start() {
        query()
    }

    fun query() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            val wifiClient = ClientManager.getWifiClient()
            wifiClient.getConnectDevices({
                connectedDevicesRspByHttp.postValue(it as GetConnectedDeviceRsp)
            }, { connectedDevicesRspByHttp.postValue(null) })
            wifiClient.getBlacklistDevices({
                blacklistDevicesRspByHttp.postValue(it as GetBlacklistDeviceRsp)
            }, { blacklistDevicesRspByHttp.postValue(null) })
        } else {
            SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_QUERY_CONNECTED_DEVICES_REQ))
            SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_QUERY_BLACKLIST_DEVICES_REQ))
        }
    }

    /** Both lists again every 5 s while the phone is on the device's Wi-Fi. */
    fun startLocalPeriodQuery() {
        stopLocalPeriodQuery()
        localQueryJob = viewModelScope.launch {
            while (isActive) {
                query()
                delay(5000L)
            }
        }
    }

    fun stopLocalPeriodQuery() {
        localQueryJob?.cancel()
        localQueryJob = null
    }

    /** [actionType] adds ([mac] leaves the hotspot) or removes a blacklist entry of [accessWay]; both lists are read again after. */
    fun addAndRemoveBlacklist(accessWay: String, actionType: String, mac: String) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            ClientManager.getWifiClient().addOrRemoveBlacklist(accessWay, actionType, mac, {
                operateRsp.postValue(it)
                query()
            }, {
                operateRsp.postValue(null)
                commonProcessError(it)
            })
        } else {
            val params = JsonObject().apply {
                addProperty("iface", accessWay)
                addProperty("edit_type", actionType)
                addProperty("client_mac", mac)
            }
            SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_OPERATE_BLACKLIST_REQ, params))
        }
    }

    /** Hands the socket's answers to the lists until the caller's scope ends. */
    suspend fun collectSocketAnswers() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect { rsp ->
            val ok = rsp?.resultCode == SocketResultCode.RESULT_SUCCESS
            when (rsp?.reqCode) {
                SocketProtocolCode.CMD_QUERY_CONNECTED_DEVICES_REQ ->
                    connectedDevicesRsp.postValue(if (ok) rsp.parseData(ConnectedDeviceRsp::class.java) else null)
                SocketProtocolCode.CMD_QUERY_BLACKLIST_DEVICES_REQ ->
                    blacklistDevicesRsp.postValue(if (ok) rsp.parseData(BlacklistDeviceRsp::class.java) else null)
                SocketProtocolCode.CMD_OPERATE_BLACKLIST_REQ -> {
                    operateRsp.postValue(if (ok) rsp else null)
                    if (ok) query()
                }
            }
        }
    }
}

/** The access-device screen follows the socket's answers while it is started. */
suspend fun collectAccessDeviceState(activity: AccessDeviceActivity) {
    ViewModelProvider(activity, DeviceViewModelFactory)[AccessDeviceViewModel::class.java].collectSocketAnswers()
}
