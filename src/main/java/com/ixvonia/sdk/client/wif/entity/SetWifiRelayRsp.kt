package com.ixvonia.sdk.client.wif.entity

/** The router's answer (HTTP) to switching Wi-Fi relay on or off; resultCode "00000000" is success. */
data class SetWifiRelayRsp(val resultCode: String? = null, val resultDesc: String? = null)
