/*
 * Forwards device property reads and writes to ClientManager.deviceClient, passes both callbacks
 * through unchanged and keeps each call in netClients.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

class RemoteRepository : BaseRepository() {

    /**
     * The data map is sent as given for the device named by imei. Both callbacks default to null,
     * so a caller can send the request and ignore the result.
     */
    fun setDeviceProps(
        imei: String,
        type: Int,
        data: Map<String, Any>,
        accessToken: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable?) -> Unit)? = null,
    ){
        netClients.add(
            ClientManager.deviceClient.setDeviceProps(imei,type,data,accessToken,success, error)
        )
    }

    fun getDeviceProps(imei: String, accessToken: String, success: ((Any?) -> Unit)? = null,
                       error: ((ResponseThrowable?) -> Unit)? = null,){
        netClients.add(
            ClientManager.deviceClient.getDeviceProps(imei,accessToken,success, error)
        )
    }

}
