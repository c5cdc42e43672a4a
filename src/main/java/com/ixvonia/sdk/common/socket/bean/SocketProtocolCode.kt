package com.ixvonia.sdk.common.socket.bean

/**
 * Request codes (ReqBase.code) of the device socket protocol; a reply carries the request's code
 * back in SocketDataBaseRsp.reqCode, so replies are matched against these same values.
 *
 * The numbers the device firmware expects are not known from this code base: the values below
 * only keep the codes distinct and must be checked against the device protocol.
 */
object SocketProtocolCode {
    const val CMD_QUERY_DEVICE_NETWORK_STATUS_REQ = 0x1001
    const val CMD_QUERY_SIM_INFO_REQ = 0x1002
    const val CMD_SET_SIM_CHANNEL_REQ = 0x1003
    const val CMD_QUERY_5G_SWITCH_REQ = 0x1004
    const val CMD_SET_5G_SWITCH_REQ = 0x1005
    const val CMD_QUERY_WIFI_AP_INFO_REQ = 0x1006
    const val CMD_SET_WIFI_AP_INFO_REQ = 0x1007
    const val CMD_SET_RELAY_WIFI_SWITCH_STATUS_REQ = 0x1008
    const val CMD_QUERY_SCAN_WIFI_LIST_REQ = 0x1009
    const val CMD_QUERY_ADDED_WIFI_LIST_REQ = 0x100A
    const val CMD_OPERATE_RELAY_WIFI_REQ = 0x100B
    const val CMD_DATA_PROTECT_SWITCH_GET_REQ = 0x100C
    const val CMD_DATA_PROTECT_SWITCH_SET_REQ = 0x100D
    const val CMD_DATA_RESET_SET_REQ = 0x100E
    const val CMD_CHILD_NET_QUERY_REQ = 0x100F
    const val CMD_CHILD_NET_LIST_QUERY_REQ = 0x1010
    const val CMD_SET_LANGUAGE_REQ = 0x1011
    const val CMD_QUERY_CONNECTED_DEVICES_REQ = 0x1012
    const val CMD_QUERY_BLACKLIST_DEVICES_REQ = 0x1013
    const val CMD_OPERATE_BLACKLIST_REQ = 0x1014
    const val CMD_SET_ROAM_SWITCH_REQ = 0x1015
}
