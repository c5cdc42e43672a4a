package com.ixvonia.ui.personal.device.u5.connect_wifi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayAdded
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.repository.RelayWifiRepository

/**
 * The Wi-Fi networks the router sees and the ones it keeps for relaying: over HTTP on its Wi-Fi,
 * else over the socket, whose answers carry the same lists. A list that could not be read is
 * posted as null.
 */
class ConnectWifiViewModel : BaseViewModel() {
    private val relayWifiRepository = RelayWifiRepository()
    val relayWifiScanRsp = MutableLiveData<GetWiFiRelayScan?>()
    val relayWifiAddedRsp = MutableLiveData<GetWiFiRelayAdded?>()

    override fun start() {
    }

    fun queryWiFiRelayScanList() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            relayWifiRepository.getWifiRelayScanListByHttp({ relayWifiScanRsp.postValue(it) }, { relayWifiScanRsp.postValue(null) })
        } else {
            relayWifiRepository.getWifiRelayScanList()
        }
    }

    fun queryWifiRelayAddedList() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            relayWifiRepository.getWifiRelayAddedListByHttp({ relayWifiAddedRsp.postValue(it) }, { relayWifiAddedRsp.postValue(null) })
        } else {
            relayWifiRepository.getWifiRelayAddedList()
        }
    }

    suspend fun collectSocketAnswers() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect { rsp ->
            val ok = rsp?.resultCode == SocketResultCode.RESULT_SUCCESS
            when (rsp?.reqCode) {
                SocketProtocolCode.CMD_QUERY_SCAN_WIFI_LIST_REQ ->
                    relayWifiScanRsp.postValue(if (ok) GsonUtils.fromJson("""{"data":${rsp.data}}""", GetWiFiRelayScan::class.java) else null)
                SocketProtocolCode.CMD_QUERY_ADDED_WIFI_LIST_REQ ->
                    relayWifiAddedRsp.postValue(if (ok) GsonUtils.fromJson("""{"data":${rsp.data}}""", GetWiFiRelayAdded::class.java) else null)
            }
        }
    }
}

/** The connect screen follows the socket's answers while it is started. */
suspend fun collectUiState(activity: ConnectWifiActivity) {
    ViewModelProvider(activity)[ConnectWifiViewModel::class.java].collectSocketAnswers()
}
