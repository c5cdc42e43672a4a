/*
 * Builds requests that read and change the child networking control mode and fetch the control
 * lists, each in two forms. The socket forms build a JSON object, wrap it with
 * SocketClientWrap.assembleSendData under a command code and send it; they return nothing and take
 * no callbacks. The HTTP forms call the wifi client, convert each raw result to text, parse it
 * with Gson into a typed response and pass it to an optional callback. Every HTTP call's handle is
 * added to netClients from BaseRepository. All socket mode requests share one command code and
 * differ only in the op, mode, hasStatus and userControlStatus fields.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control

import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.service.wifi.entity.local.response.GetAjaxKidControlModeRsp
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

/**
 * As a singleton, one netClients collection is shared by every caller and grows with each HTTP
 * call made here.
 */
object ChildNetControlRepository : BaseRepository() {
    /**
     * 获取智能网管模式
     */
    fun getKidNetworkingMode() {

        val jsonObject = JsonObject()
        // A query sends op 0 with every other field set to zero.
        jsonObject.addProperty("op", 0)
        jsonObject.addProperty("mode", 0)
        jsonObject.addProperty("hasStatus", 0)
        jsonObject.addProperty("userControlStatus", 0)
        val message = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_CHILD_NET_QUERY_REQ, jsonObject
        )
        SocketClientWrap.sendMessage(message)
    }

    /**
     * 获取智能网管模式
     */
    fun getKidNetworkingModeByHttp(
        success: ((GetAjaxKidControlModeRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // If success or error is null, the result or failure is dropped. The Gson parse runs
        // inside the client's success callback.
        netClients.add(
            ClientManager.getWifiClient().getAjaxKidNetworkingMode({
                success?.invoke(
                    GsonUtils.fromJson(
                        it.toString(), GetAjaxKidControlModeRsp::class.java
                    )
                )
            }, {
                error?.invoke(it)
            })
        )
    }

    /**
     * 设置智能网管模式
     */
    fun setKidNetworkingModeByHttp(
        mode: String,
        success: ((GetAjaxKidControlModeRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // This uses the same client method name as the switch call below, but the overload here
        // does not take urlControl.
        netClients.add(
            ClientManager.getWifiClient().setKidNetworkingMode(mode, {
                success?.invoke(
                    GsonUtils.fromJson(
                        it.toString(), GetAjaxKidControlModeRsp::class.java
                    )
                )
            }, {
                error?.invoke(it)
            })
        )
    }

    /**
     * 设置智能网管模式
     */
    fun setKidNetworkingMode(mode: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("op", 1)
        // mode must be numeric; toInt throws NumberFormatException before anything is sent.
        jsonObject.addProperty("mode", mode.toInt())
        // hasStatus 0 with userControlStatus 0 sets only the mode. The switch method sends
        // hasStatus 1 to include the status as well.
        jsonObject.addProperty("hasStatus", 0)
        jsonObject.addProperty("userControlStatus", 0)

        val message = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_CHILD_NET_QUERY_REQ,
            jsonObject
        )
        SocketClientWrap.sendMessage(message)
    }

    /**
     * 设置智能网管模式开关状态
     */
    fun setKidNetworkingSwitchByHttp(
        mode: String, urlControl: String,
        success: ((GetAjaxKidControlModeRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        netClients.add(
            ClientManager.getWifiClient().setKidNetworkingMode(mode, urlControl, {
                success?.invoke(
                    GsonUtils.fromJson(
                        it.toString(), GetAjaxKidControlModeRsp::class.java
                    )
                )
            }, {
                error?.invoke(it)
            })
        )
    }


    /**
     * 设置智能网管模式开关状态
     */
    fun setKidNetworkingSwitch(mode: String, urlControl: String) {

        // urlControl is parsed before the message is built, so a non-numeric value such as "on"
        // throws and nothing is sent.
        val userControlStatus = urlControl.toInt()
        val jsonObject = JsonObject()
        jsonObject.addProperty("op", 1)
        jsonObject.addProperty("mode", mode.toInt())
        jsonObject.addProperty("hasStatus", 1)
        jsonObject.addProperty("userControlStatus", userControlStatus)

        val message = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_CHILD_NET_QUERY_REQ,
            jsonObject
        )
        SocketClientWrap.sendMessage(message)
    }


    /**
     * 获取智能网管列表
     */
    fun getKidNetworkingListByHttp(
        type: String,
        success: ((GetKidNetworkingListsRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        netClients.add(
            ClientManager.getWifiClient().getKidNetworkingLists(type, {
                success?.invoke(
                    GsonUtils.fromJson(
                        it.toString(), GetKidNetworkingListsRsp::class.java
                    )
                )
            }, {
                error?.invoke(it)
            })
        )
    }

    /**
     * 获取智能网管列表
     */
    fun getKidNetworkingList(controlType: String) {

        val jsonObject = JsonObject()
        // controlType must be numeric; toInt throws before the message is built.
        jsonObject.addProperty("controlType", controlType.toInt())

        val netControlJsonObject = JsonObject()
        netControlJsonObject.addProperty("op", 2)
        // Unlike the mode requests, the list query nests controlType inside a "netControl" object
        // next to op 2 and uses a separate command code.
        netControlJsonObject.add("netControl", jsonObject)

        val message = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_CHILD_NET_LIST_QUERY_REQ,
            netControlJsonObject
        )
        SocketClientWrap.sendMessage(message)
    }

}
