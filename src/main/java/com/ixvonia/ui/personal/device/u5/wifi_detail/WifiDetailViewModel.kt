package com.ixvonia.ui.personal.device.u5.wifi_detail

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.client.wif.entity.SetWiFiRelayActionRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.repository.RelayWifiRepository

/**
 * Connecting the router to a relayed Wi-Fi or forgetting it: over HTTP on its Wi-Fi (answer in
 * [operateResultRspByHttp]), else over the socket (the screen reads the socket's answer itself).
 */
class WifiDetailViewModel : BaseViewModel() {
    private val relayWifiRepository = RelayWifiRepository()
    val operateResultRspByHttp = MutableLiveData<SetWiFiRelayActionRsp?>()

    override fun start() {
    }

    /** [action] 4. */
    fun connect(manual: Int, action: Int, encryption: Int?, mac: String?, ssidHex2: String?, ssidHex: String?) =
        operate(manual, action, encryption, mac, ssidHex2, ssidHex)

    /** [action] 2. */
    fun delete(manual: Int, action: Int, encryption: Int?, mac: String?, ssidHex2: String?, ssidHex: String?) =
        operate(manual, action, encryption, mac, ssidHex2, ssidHex)

    private fun operate(manual: Int, action: Int, encryption: Int?, mac: String?, ssidHex2: String?, ssidHex: String?) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            relayWifiRepository.operateRelayWifiByHttp(manual, action, encryption, mac, ssidHex2, ssidHex, null, {
                operateResultRspByHttp.postValue(it)
            }, { operateResultRspByHttp.postValue(null) })
        } else {
            relayWifiRepository.operateRelayWifi(manual, action, encryption, mac, ssidHex2, ssidHex, null)
        }
    }
}
