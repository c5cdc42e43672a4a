package com.ixvonia.sdk.client.bss.entity

/**
 * Answer of the online-terminal query (QueryOnlineTerminal): the country (iso2), network
 * (mcc/mnc) and online state of the terminal, as DeviceRepository copies them into MifiInfoBean.
 */
class OnLineTerminalEntity(
    val iso2: String? = null,
    val mcc: String? = null,
    val mnc: String? = null,
    val online: Boolean? = null
)
