/*
 * Provides the HTTP read and write of a child's network control lists for the add screen. Each
 * call asks the wifi client to fetch or set a list and adds the object that the client returns to
 * the inherited netClients collection. On success, the raw result is turned to a string and parsed
 * by Gson into GetKidNetworkingListsRsp. Both callbacks are optional and run only if given.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.website.add

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository

object AddWebsiteListRepository : BaseRepository() {

    fun getKidNetworkingListByHttp(
        type: String,
        success: ((GetKidNetworkingListsRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // The list type goes to the client unchanged. Any error reaches the caller only as the
        // ResponseThrowable passed to the error callback.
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


    fun setKidNetworkingListByHttp(
        listType: String,
        handle: String,
        appEntries : String?,
        urlEntries : String?,
        success: ((GetKidNetworkingListsRsp) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Handle, list type and both entry strings are forwarded as they are, including null entry
        // strings. The success result is parsed into the same response type as the read.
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

}
