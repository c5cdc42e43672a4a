/*
 * Each request goes one of two ways, chosen by isU5LocalMode at call time. HTTP answers are pushed
 * into two private shared flows, while socket answers come from the socket's message transmitter
 * filtered by request code. The two public flow getters merge both sources, so the screen collects
 * one flow whatever the mode. Collect a flow before sending its request: with no replay, an HTTP
 * answer that arrives while nobody is collecting is dropped.
 */
package com.ixvonia.ui.personal.device.u5.traffic_protect

import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.base.setting.SettingsRepository
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The router's traffic protection (data saving): read and set over its HTTP API on its Wi-Fi,
 * otherwise over the socket. The state flow carries 1 on, 0 off, -1 or null on failure; the set
 * flow whether a change was accepted.
 */
class TrafficProtectViewModel : BaseViewModel() {
    /**
     * One slot of extra buffer lets tryEmit succeed from the repository callbacks while a
     * collector is slow; with no collector at all the value is lost, because replay is 0.
     */
    private val stateByHttp = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    private val setByHttp = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    override fun start() {
    }

    fun getTrafficProtectStatus() {
        if (WifiConnectMonitor.isU5LocalMode()) {
            // A missing or non-numeric setting gives null: "1" becomes 1, "abc" becomes null. A
            // failed request emits -1.
            SettingsRepository.getSettingInfoByHttp(success = {
                stateByHttp.tryEmit(it.currentEconomizeDataUsage?.toIntOrNull())
            }, error = { stateByHttp.tryEmit(-1) })
        } else {
            TrafficProtectRepository.getTrafficProtectStatus()
        }
    }

    fun setTrafficProtectStatus(status: Int) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            TrafficProtectRepository.setTrafficProtectStatusByHttp(status.toString(), success = {
                setByHttp.tryEmit(true)
            }, error = { setByHttp.tryEmit(false) })
        } else {
            TrafficProtectRepository.setTrafficProtectStatus(status.toString())
        }
    }

    /**
     * Each call builds a new merged flow. A socket answer with a success code yields its parsed
     * status, which is null when the data lacks one; any other code yields -1.
     */
    fun getTrafficProtectStatusFlow(): Flow<Int?> = merge(
        stateByHttp,
        socketAnswers(SocketProtocolCode.CMD_DATA_PROTECT_SWITCH_GET_REQ).map { rsp ->
            if (rsp?.resultCode == SocketResultCode.RESULT_SUCCESS) status(rsp) else -1
        }
    )

    fun getTrafficProtectSetSuccessFlow(): Flow<Boolean> = merge(
        setByHttp,
        socketAnswers(SocketProtocolCode.CMD_DATA_PROTECT_SWITCH_SET_REQ).map { it?.resultCode == SocketResultCode.RESULT_SUCCESS }
    )

    /**
     * Answers are matched only by request code, so an answer to the same request sent from another
     * screen passes too.
     */
    private fun socketAnswers(code: Int) = SocketClientWrap.getMsgTransmitterFromSocket().filter { it?.reqCode == code }

    /** The "status" of the answer's data, null when it has none. */
    private fun status(rsp: SocketDataBaseRsp): Int? = try {
        // Absent data becomes "{}", which has no "status" and gives null. Data that is not a JSON
        // object throws and is caught below, so {"status":1} gives 1 and "[]" gives null.
        JsonParser.parseString(rsp.data ?: "{}").asJsonObject.get("status")?.asInt
    } catch (e: Exception) {
        null
    }
}
