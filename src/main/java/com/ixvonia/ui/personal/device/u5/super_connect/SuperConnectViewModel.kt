package com.ixvonia.ui.personal.device.u5.super_connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetSimInfoRsp
import com.ixvonia.sdk.client.wif.entity.SetWifiRelayRsp
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.detail.DeviceDetailRepository
import com.ixvonia.ui.personal.device.u5.repository.RelayWifiRepository
import com.ixvonia.ui.personal.device.u5.sim_manager.SimManagerRepository
import com.ixvonia.ui.personal.device.base.setting.SettingsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The router's connections: the cloud SIM or its own SIM as data channel, Wi-Fi relay, and the
 * 5G and network-priority states. On the router's Wi-Fi they are read and set over its HTTP API
 * (the *ByHttp answers, null when a request failed); otherwise the requests go over the socket
 * and the screen reads the socket's answers itself.
 */
class SuperConnectViewModel : BaseViewModel() {
    private val relayWifiRepository = RelayWifiRepository()
    val simInfoRspByHttp = MutableLiveData<GetSimInfoRsp?>()
    val homeInfoRspByHttp = MutableLiveData<GetHomeInfoRsp?>()
    val settingInfoRspByHttp = MutableLiveData<GetSettingInfoRsp?>()
    val switchCloudChannelRspByHttp = MutableLiveData<GetSimInfoRsp?>()
    val switchSimChannelRspByHttp = MutableLiveData<GetSimInfoRsp?>()
    val relayWifiSetRspByHttp = MutableLiveData<SetWifiRelayRsp?>()

    /** The channel switch awaiting the socket's answer: 0 cloud SIM, 1 the router's SIM, -1 none. */
    var readySwitchChannel = -1

    /** SIM info polls left while a switch to the router's SIM is being confirmed over the socket. */
    var checkSimInfoCount = 0

    private val goodsRepository = GoodsRepository()
    private var localLoop: Job? = null
    private var remoteLoop: Job? = null

    override fun start() {
    }

    /** [channel] 0 the cloud SIM, 1 the router's own SIM. */
    fun switchDataChannel(channel: Int) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            val answer = if (channel == 0) switchCloudChannelRspByHttp else switchSimChannelRspByHttp
            SimManagerRepository.switchDataChannelByHttp(channel, { answer.postValue(it) }, { answer.postValue(null) })
        } else {
            readySwitchChannel = channel
            SimManagerRepository.switchDataChannel(channel)
        }
    }

    /** After a switch to the router's SIM: its SIM state again, to see the switch take effect. */
    fun querySwitchSimChannelResultByHttp() {
        viewModelScope.launch {
            delay(2000L)
            SimManagerRepository.getSimInfoByHttp({ switchSimChannelRspByHttp.postValue(it) }, { switchSimChannelRspByHttp.postValue(null) })
        }
    }

    /** [status] 1 relay on, 2 relay off. */
    fun setWifiRelayStatus(status: Int) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            relayWifiRepository.setWifiRelayStatusByHttp(status, { relayWifiSetRspByHttp.postValue(it) }, { relayWifiSetRspByHttp.postValue(null) })
        } else {
            relayWifiRepository.setWifiRelayStatus(status)
        }
    }

    fun queryHomeInfo() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            DeviceDetailRepository.queryHomeInfoByHttp({ homeInfoRspByHttp.postValue(it) }, { homeInfoRspByHttp.postValue(null) })
        } else {
            DeviceDetailRepository.queryHomeInfo()
        }
    }

    fun querySimInfo() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            SimManagerRepository.getSimInfoByHttp({ simInfoRspByHttp.postValue(it) }, { simInfoRspByHttp.postValue(null) })
        } else {
            SimManagerRepository.getSimInfo()
        }
    }

    private fun querySettingInfoByHttp() {
        SettingsRepository.getSettingInfoByHttp(success = { settingInfoRspByHttp.postValue(it) }, error = { settingInfoRspByHttp.postValue(null) })
    }

    /** The packages of [imei] from the server (createGoodsLiveData shows them). */
    fun refreshGoods(imei: String) {
        DeviceRepository().queryGoods(imei)
    }

    fun createGoodsLiveData(imei: String): LiveData<List<GoodsBean>>? = goodsRepository.createGoodsAvailableLiveData(imei)

    /** On the router's Wi-Fi: its home, SIM and settings state every 5 s over HTTP. */
    fun startLocalQueryLoop() {
        stopLocalQueryLoop()
        localLoop = viewModelScope.launch {
            while (isActive) {
                queryHomeInfo()
                querySimInfo()
                querySettingInfoByHttp()
                delay(5000L)
            }
        }
    }

    fun stopLocalQueryLoop() {
        localLoop?.cancel()
        localLoop = null
    }

    /** Away from the router: its network and SIM state over the socket every 10 s. */
    fun startRemoteQueryLoop() {
        stopRemoteQueryLoop()
        remoteLoop = viewModelScope.launch {
            while (isActive) {
                queryHomeInfo()
                querySimInfo()
                delay(10000L)
            }
        }
    }

    fun stopRemoteQueryLoop() {
        remoteLoop?.cancel()
        remoteLoop = null
    }
}
