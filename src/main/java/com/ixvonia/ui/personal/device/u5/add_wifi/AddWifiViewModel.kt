package com.ixvonia.ui.personal.device.u5.add_wifi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.sdk.client.wif.entity.SetWiFiRelayActionRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.repository.RelayWifiRepository

/** Adding a Wi-Fi for the router to relay and connecting to it: over HTTP on its Wi-Fi, else over the socket. */
class AddWifiViewModel : BaseViewModel() {
    private val relayWifiRepository = RelayWifiRepository()
    val operateRspByHttp = MutableLiveData<SetWiFiRelayActionRsp?>()
    val operateRsp = MutableLiveData<SocketDataBaseRsp?>()

    override fun start() {
    }

    /** [manual] 1 when typed in, 0 when picked from the scan; [action] 1 adds and connects. */
    fun addAndConnectWifi(manual: Int, action: Int, encryption: Int?, mac: String?, ssidHex2: String?, ssidHex: String?, password: String?) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            relayWifiRepository.operateRelayWifiByHttp(manual, action, encryption, mac, ssidHex2, ssidHex, password, {
                operateRspByHttp.postValue(it)
            }, { operateRspByHttp.postValue(null) })
        } else {
            relayWifiRepository.operateRelayWifi(manual, action, encryption, mac, ssidHex2, ssidHex, password)
        }
    }

    suspend fun collectSocketAnswers() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect {
            if (it?.reqCode == SocketProtocolCode.CMD_OPERATE_RELAY_WIFI_REQ) operateRsp.postValue(it)
        }
    }
}

/** The add screen follows the socket's answers while it is started. */
suspend fun observeUiState(activity: AddWifiActivity) {
    ViewModelProvider(activity)[AddWifiViewModel::class.java].collectSocketAnswers()
}
