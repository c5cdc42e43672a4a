/*
 * Reads and sets the router's hotspots, over HTTP into the *ByHttp LiveData or over the socket.
 * Unlike WifiInfoViewModel, socket answers are followed only while collectWifiState runs in a
 * coroutine the activity owns; a socket request sent while nothing collects gets no answer posted.
 */
package com.ixvonia.ui.personal.device.u5.wifi.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.WifiApInfoRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.sdk.service.wifi.entity.local.response.BaseResponseHead
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoRepository

/**
 * Renaming a hotspot of the router and changing its password: over its HTTP API on its Wi-Fi,
 * otherwise over the socket ([setWifiRsp] then carries the socket's result code).
 */
class SettingWifiViewModel : BaseViewModel() {
    val getWifiInfoRspByHttp = MutableLiveData<GetConnectedWiFiInfoRsp?>()
    val getWiFiInfoRsp = MutableLiveData<WifiApInfoRsp?>()
    val setWifiRspByHttp = MutableLiveData<BaseResponseHead?>()
    val setWifiRsp = MutableLiveData<String?>()

    override fun start() {
    }

    fun getWiFiInfoByHttp() {
        SettingWifiRepository.getWifiInfoByHttp({ getWifiInfoRspByHttp.postValue(it) }, { getWifiInfoRspByHttp.postValue(null) })
    }

    fun getWifiInfo() = WifiInfoRepository.getWifiInfo()

    /** [band] "0" the 5 GHz hotspot, "1" the 2.4 GHz one. */
    fun setWifiInfoByHttp(ssid: String, password: String, band: String) {
        SettingWifiRepository.setWifiInfoByHttp(ssid, password, band, {
            // The raw answer is turned to a string and parsed again as BaseResponseHead, so only
            // the head fields reach the observer.
            setWifiRspByHttp.postValue(GsonUtils.fromJson(it.toString(), BaseResponseHead::class.java))
        }, { setWifiRspByHttp.postValue(null) })
    }

    fun setWifiInfo(ssid: String, password: String, band: String) = SettingWifiRepository.setWifiInfo(ssid, password, band)

    /**
     * Suspends for as long as the socket flow runs and returns only when the calling coroutine is
     * cancelled. A second concurrent call adds a second collector, and each answer is then posted
     * twice.
     */
    suspend fun collectSocketAnswers() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect { rsp ->
            when (rsp?.reqCode) {
                SocketProtocolCode.CMD_QUERY_WIFI_AP_INFO_REQ ->
                    getWiFiInfoRsp.postValue(if (rsp.resultCode == SocketResultCode.RESULT_SUCCESS) rsp.parseData(WifiApInfoRsp::class.java) else null)
                // The result code is posted as is, success or failure, so the screen must compare
                // it with the success code itself.
                SocketProtocolCode.CMD_SET_WIFI_AP_INFO_REQ -> setWifiRsp.postValue(rsp.resultCode)
            }
        }
    }
}

/** The Wi-Fi settings screen follows the socket's answers while it is started. */
suspend fun collectWifiState(activity: SettingWifiActivity) {
    // ViewModelProvider on the activity returns the instance held in the activity's store, so
    // these posts reach the same LiveData the activity observes.
    ViewModelProvider(activity)[SettingWifiViewModel::class.java].collectSocketAnswers()
}
