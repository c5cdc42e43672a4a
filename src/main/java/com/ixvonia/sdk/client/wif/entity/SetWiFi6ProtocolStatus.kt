package com.ixvonia.sdk.client.wif.entity

/** The router's answer (HTTP) to switching Wi-Fi 6 on or off, with its settings after the change. */
data class SetWiFi6ProtocolStatus(val resultCode: String? = null, val resultDesc: String? = null, val data: GetSettingInfoRsp? = null)
