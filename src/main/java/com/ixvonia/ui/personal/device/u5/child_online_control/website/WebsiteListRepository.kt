/*
 * Reads and writes a child's network control lists in two ways. The HTTP calls go through the wifi
 * client, and their raw result is parsed again by Gson into GetKidNetworkingListsRsp and handed to
 * optional callbacks. The socket calls build a JSON payload with an "op" code and a "netControl"
 * object, wrap it with SocketClientWrap and send it without waiting for a reply. Both HTTP calls
 * add the object that the client returns to the inherited netClients collection.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.website

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

object WebsiteListRepository : BaseRepository() {

    fun getKidNetworkingListByHttp(
        type: String,
        success: ((GetKidNetworkingListsRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The client result is turned to a string and parsed again with Gson, so the success
        // callback always receives a typed GetKidNetworkingListsRsp. A null callback means that
        // outcome is dropped.
        netClients.add(
            ClientManager.getWifiClient().getKidNetworkingLists(
                type,
                { t ->
                    success?.invoke(
                        GsonUtils.fromJson(
                            t.toString(),
                            GetKidNetworkingListsRsp::class.java
                        )
                    )

                },
                { e ->
                    error?.invoke(e)
                },
            )
        )
    }


    /**
     * Follows the same path as the read. List type, handle and both entry strings go to
     * setKidNetworkingLists unchanged, including null entry strings.
     */
    fun setKidNetworkingListByHttp(
        listType: String,
        handle: String,
        appEntries : String?,
        urlEntries : String?,
        success: ((GetKidNetworkingListsRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        netClients.add(
            ClientManager.getWifiClient().setKidNetworkingLists(
                listType,
                handle,
                appEntries,
                urlEntries,
                { t ->
                    success?.invoke(
                        GsonUtils.fromJson(
                            t.toString(),
                            GetKidNetworkingListsRsp::class.java
                        )
                    )

                },
                { e ->
                    error?.invoke(e)
                },
            )
        )
    }


    //获取控制列表
    fun getKidNetworkingList(controlType : String) {

        val netControl = JsonObject()
        // toInt() throws NumberFormatException if controlType is not a whole number. The query
        // always uses op 2, unlike the set call, where the caller chooses op.
        netControl.addProperty("controlType",controlType.toInt())

        val datas = JsonObject()
        datas.addProperty("op",2)
        datas.add("netControl",netControl)

        val reqData = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_CHILD_NET_LIST_QUERY_REQ,
            datas
        )

        SocketClientWrap.sendMessage(reqData)
    }


    /**
     *  设置控制的联网
     */
    fun setKidNetworkingList(
        controlType : String,
        op : Int,
        appStr : String ? = null,
        urlStr : String ? = null
    ) {

        // A null input gives a null list, which later becomes an empty array and a count of 0. For
        // example, "a.com,b.com" becomes two entries.
        val appList = appStr?.split(",")
        val urlList = urlStr?.split(",")

        val appEntries = JsonArray()
        val urlEntries = JsonArray()
        appList?.forEach {
            // Each comma-separated piece is added as-is as a JSON string.
            appEntries.add(it)
        }
        urlList?.forEach {
            urlEntries.add(it)
        }

        val controlNet = JsonObject()
        controlNet.addProperty("controlType",controlType.toInt())

        // Each count is taken from the same split list that fills its array, so the two always
        // agree. For example, urlStr "a.com,b.com" gives n_userUrlList 2 and userUrlList
        // ["a.com","b.com"].
        controlNet.addProperty("n_appidList",appList?.size ?: 0)
        controlNet.add("appidList",appEntries)
        controlNet.add("userUrlList",urlEntries)
        controlNet.addProperty("n_userUrlList",urlList?.size ?: 0)

        val datas = JsonObject()
        datas.addProperty("op",op)
        datas.add("netControl",controlNet)

        // This uses the same protocol code as getKidNetworkingList. Only op and the netControl
        // contents differ between the two payloads.
        val reqData = SocketClientWrap.assembleSendData(
            SocketProtocolCode.CMD_CHILD_NET_LIST_QUERY_REQ,
            datas
        )

        SocketClientWrap.sendMessage(reqData)
    }

}
