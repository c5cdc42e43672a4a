/*
 * Reads and sets the router's 5G switch and turns every answer into one Int. HTTP callbacks emit
 * into two SharedFlows; socket answers are filtered by request code and mapped. Each collect
 * method merges one HTTP flow with the matching socket answers and hands them to a
 * SwitchResultCollector. Because the flows keep no replay, the screen has to be collecting before
 * it sends a query or a change, or the value is lost.
 */
package com.ixvonia.ui.personal.device.u5.network_5g

import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.Switch5GStatusRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.base.setting.SettingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The router's 5G switch: read and set over its HTTP API on its Wi-Fi, otherwise over the socket.
 * The state (1 on, 0 off, -1 the request failed) reaches the screen through two flows, the
 * state read and the result of a change.
 */
class Network5GViewModel : BaseViewModel() {
    /**
     * With no replay, a value emitted while nothing collects is dropped. The single buffer slot
     * lets tryEmit from a callback succeed while the collector is still busy with one earlier
     * value.
     */
    private val stateByHttp = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val resultByHttp = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    override fun start() {
    }

    fun query5GSwitchStatus() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            // A current5GState that is missing or not a number becomes -1.
            SettingsRepository.getSettingInfoByHttp(success = {
                stateByHttp.tryEmit(it.current5GState?.toIntOrNull() ?: -1)
            }, error = { stateByHttp.tryEmit(-1) })
        } else {
            // The answer comes back only through socketAnswers in collectSwitchState.
            Network5GRepository.query5GSwitchStatus()
        }
    }

    /** [status] 1 on, 0 off. */
    fun set5GSwitchStatus(status: Int) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            // If the reply has no state, the requested value is assumed: setting 1 with a null
            // current5GState emits 1.
            Network5GRepository.set5GSwitchStatusByHttp(status.toString(), success = {
                resultByHttp.tryEmit(it.current5GState?.toIntOrNull() ?: status)
            }, error = { resultByHttp.tryEmit(-1) })
        } else {
            Network5GRepository.set5GSwitchStatus(status)
        }
    }

    suspend fun collectSwitchState(activity: Network5GActivity) {
        merge(stateByHttp, socketAnswers(SocketProtocolCode.CMD_QUERY_5G_SWITCH_REQ)).collect(SwitchResultCollector<Int>(activity))
    }

    suspend fun collectSwitchResult(activity: Network5GActivity) {
        merge(resultByHttp, socketAnswers(SocketProtocolCode.CMD_SET_5G_SWITCH_REQ)).collect(SwitchResultCollector<Int>(activity))
    }

    /**
     * Each call makes a new filtered view of the transmitter. A failed result code, data that
     * cannot be parsed or a null status all map to -1.
     */
    private fun socketAnswers(code: Int) = SocketClientWrap.getMsgTransmitterFromSocket()
        .filter { it?.reqCode == code }
        .map { rsp -> if (rsp?.resultCode == SocketResultCode.RESULT_SUCCESS) rsp.parseData(Switch5GStatusRsp::class.java)?.status ?: -1 else -1 }
}
