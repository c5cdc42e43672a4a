package com.ixvonia.sdk.client.wif.entity

/** The router's answer (HTTP) to an action on a relayed Wi-Fi; data.result 0 is success. */
data class SetWiFiRelayActionRsp(val resultCode: String? = null, val resultDesc: String? = null, val data: Data? = null) {
    /** action 2 delete, 4 connect. */
    data class Data(val action: Int? = null, val result: Int? = null)
}
