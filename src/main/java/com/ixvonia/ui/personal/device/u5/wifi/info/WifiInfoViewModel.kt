/*
 * HTTP requests answer through callbacks that post into the *ByHttp LiveData. The socket query
 * only sends the request; its answer comes back through the collector started in init, which picks
 * out answers to the Wi-Fi AP info request. The screen picks the path: the ViewModel itself does
 * not check the connection mode.
 */
package com.ixvonia.ui.personal.device.u5.wifi.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.client.wif.entity.SetWiFi6ProtocolStatus
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.WifiApInfoRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.personal.device.base.setting.SettingsRepository
import kotlinx.coroutines.launch

/**
 * The router's hotspots and its Wi-Fi settings (Wi-Fi 6, hotspot sleep): over its HTTP API on its
 * Wi-Fi (the *ByHttp answers), the hotspots otherwise over the socket. Failures are posted as null.
 */
class WifiInfoViewModel : BaseViewModel() {
    val getWiFiInfoRspByHttp = MutableLiveData<GetConnectedWiFiInfoRsp?>()
    val getWiFiInfoRsp = MutableLiveData<WifiApInfoRsp?>()
    val setWiFi6SwitchStatusRspByHttp = MutableLiveData<SetWiFi6ProtocolStatus?>()
    val getSettingInfoByHttp = MutableLiveData<GetSettingInfoRsp?>()

    override fun start() {
    }

    /**
     * The collector starts when the ViewModel is built, so an answer to the first socket query is
     * not missed, and it runs until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            SocketClientWrap.getMsgTransmitterFromSocket().collect { rsp ->
                if (rsp?.reqCode == SocketProtocolCode.CMD_QUERY_WIFI_AP_INFO_REQ) {
                    // A failure code posts null, the same as a failed HTTP request, so observers
                    // handle both paths alike.
                    getWiFiInfoRsp.postValue(if (rsp.resultCode == SocketResultCode.RESULT_SUCCESS) rsp.parseData(WifiApInfoRsp::class.java) else null)
                }
            }
        }
    }

    fun getWiFiInfoByHttp() {
        WifiInfoRepository.getWifiInfoByHttp({ getWiFiInfoRspByHttp.postValue(it) }, { getWiFiInfoRspByHttp.postValue(null) })
    }

    /**
     * Only sends the request; the parsed answer reaches getWiFiInfoRsp through the init collector.
     */
    fun getWifiInfo() = WifiInfoRepository.getWifiInfo()

    fun getSettingInfoByHttp() {
        SettingsRepository.getSettingInfoByHttp(success = { getSettingInfoByHttp.postValue(it) }, error = { getSettingInfoByHttp.postValue(null) })
    }

    /** [switchStatus] 1 on, 0 off. */
    fun setWifi6ProtocolSwitchByHttp(switchStatus: Int) {
        // Both outcomes post to the same LiveData, for example 1 on success gives the router's
        // answer and a failure gives null.
        WifiInfoRepository.setWifi6ProtocolSwitchByHttp(switchStatus, { setWiFi6SwitchStatusRspByHttp.postValue(it) }, {
            setWiFi6SwitchStatusRspByHttp.postValue(null)
        })
    }
}
