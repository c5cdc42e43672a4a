/*
 * Sends SIM management requests to the device over two paths: HTTP through the wifi client, and
 * the socket through SocketClientWrap. HTTP methods parse each reply into a GetSimInfoRsp, hand it
 * to optional callbacks and register the returned disposable with the base repository. Socket
 * methods only assemble and send a command, and return no reply.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager

import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetSimInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

object SimManagerRepository : BaseRepository() {
    /**
     * Values for the channel argument of switchDataChannel and switchDataChannelByHttp: 0x00
     * selects the cloud channel and 0x01 the first SIM.
     */
    const val CLOUD_CHANNEL = 0x00
    const val SIM1_CHANNEL = 0x01
    /**
     * Values for the status argument of the roam switch methods; the socket variant sends it as
     * dataRoaming.
     */
    const val CLOSE_ROAM_SWITCH = 0x00
    const val OPEN_ROAM_SWITCH = 0x01
    fun getSimInfoByHttp(
        success: ((rsp:GetSimInfoRsp) -> Unit)? = null,
        error: ((e: ResponseThrowable) -> Unit)? = null
    ){
        // The reply is turned into text with a string template and parsed again as GetSimInfoRsp,
        // so its toString output must be JSON of that shape. A null success callback drops the
        // result.
        val disposable = ClientManager.getWifiClient().getSimInfo(
            success = {
                success?.invoke(GsonUtils.fromJson("$it", GetSimInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        )
        // Added to the base repository's getNetClients() collection; this method keeps no other
        // reference to it.
        getNetClients().add(disposable)
    }

    fun getSimInfo(){
        // A query carries only the command code, with no JSON body.
        val sendData = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_QUERY_SIM_INFO_REQ
        )
        SocketClientWrap.sendMessage(sendData)
    }


    fun setRoamSwitchByHttp(
        status: Int,
        success: ((rsp: GetSimInfoRsp) -> Unit)? = null,
        error: ((e: ResponseThrowable) -> Unit)? = null
    ){
        val disposable = ClientManager.getWifiClient().setRoamSwitch(
            status = status,
            success = {
                success?.invoke(GsonUtils.fromJson("$it", GetSimInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        )
        getNetClients().add(disposable)
    }

    /** Socket variant of the roaming switch (CLOSE_ROAM_SWITCH / OPEN_ROAM_SWITCH); the reply comes over the socket. */
    fun setRoamSwitch(status: Int) {
        // dataRoaming carries status as given; nothing limits it to the two roam constants.
        val jsonObj = JsonObject().apply { addProperty("dataRoaming", status) }
        SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_SET_ROAM_SWITCH_REQ, jsonObj))
    }

    fun switchDataChannel(channel: Int){
        val jsonObj = JsonObject().apply {
            // channelActive takes CLOUD_CHANNEL or SIM1_CHANNEL; other integers pass through
            // unchecked.
            addProperty("channelActive", channel)
        }
        val sendData = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_SET_SIM_CHANNEL_REQ,
            jsonObj
        )
        SocketClientWrap.sendMessage(sendData)
    }

    fun switchDataChannelByHttp(
        channel: Int,
        success: ((rsp: GetSimInfoRsp) -> Unit)? = null,
        error: ((e: ResponseThrowable) -> Unit)? = null
    ){
        val disposable = ClientManager.getWifiClient().switchDataChannel(
            channel = channel,
            success = {
                success?.invoke(GsonUtils.fromJson("$it", GetSimInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        )
        getNetClients().add(disposable)
    }

    fun setPinPukByHttp(
        setChannel:Int,
        setAction:Int,
        setPin:String,
        setPuk:String,
        success: ((rsp: GetSimInfoRsp) -> Unit)? = null,
        error: ((e: ResponseThrowable) -> Unit)? = null
    ){
        // The PIN and PUK strings are passed through as given, and the reply is parsed into
        // GetSimInfoRsp like the other HTTP calls.
        val disposable = ClientManager.getWifiClient().setPinPuk(
            setChannel = setChannel,
            setAction = setAction,
            setPin = setPin,
            setPuk = setPuk,
            success = {
                success?.invoke(GsonUtils.fromJson("$it", GetSimInfoRsp::class.java))
            },
            error = {
                error?.invoke(it)
            }
        )
        getNetClients().add(disposable)
    }
}
