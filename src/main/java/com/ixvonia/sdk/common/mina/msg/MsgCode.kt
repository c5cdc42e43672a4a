/*
 * Holds the Int codes that tag each request and response kind, grouped in families: a request-only
 * group around 0x5200, a FOTA group from 0x2710, a HUME group from 0x15F90 and a G2 group from
 * 0x0001. In most pairs the reply code is the request code plus one. Every value in the object is
 * distinct.
 */
package com.ixvonia.sdk.common.mina.msg

object MsgCode
{
    // None of these five has a matching response constant, and 0x5400 sits apart from the
    // contiguous 0x520D to 0x5210 run.
    val CMD_REQ_LOCATION_INFO = 0x520D
    val CMD_REQ_SECOND_IMEI = 0x5400
    val CMD_REQ_DEVICE_STATUS = 0x520E
    val CMD_REQ_SERVICE_STATUS = 0x520F
    val CMD_REQ_NETWORK_STATUS = 0x5210

    // The FOTA codes fill 0x2710 to 0x2719 (10000 to 10009) with no gaps. The requests are
    // get-version, then pack upload begin, data and end, then update progress, each on an even
    // code with its reply on the next odd one.
    val CMD_REQ_GET_VERSION_INFO_FOTA = 0x2710
    val CMD_RSP_GET_VERSION_INFO_FOTA = 0x2711
    // The HUME codes, 0x15F90 to 0x15F99 (90000 to 90009), exceed 0xFFFF, so they need more than
    // 16 bits wherever they are written.
    val CMD_REQ_GET_VERSION_INFO_HUME = 0x15F90
    val CMD_RSP_GET_VERSION_INFO_HUME = 0x15F91
    val CMD_REQ_PACK_UPLOAD_BEG = 0x2712
    val CMD_RSP_PACK_UPLOAD_BEG = 0x2713
    val CMD_REQ_PACK_UPLOAD_DAT = 0x2714
    val CMD_RSP_PACK_UPLOAD_DAT = 0x2715
    val CMD_REQ_PACK_UPLOAD_END = 0x2716
    val CMD_RSP_PACK_UPLOAD_END = 0x2717
    val CMD_REQ_UPDATE_PROGRESS = 0x2718
    val CMD_RSP_UPDATE_PROGRESS = 0x2719
    val CMD_REQ_WIFI_MODIFY = 0x15F92
    val CMD_RSP_WIFI_MODIFY = 0x15F93
    val CMD_REQ_HALT_DEVICE = 0x15F94
    val CMD_RSP_HALT_DEVICE = 0x15F95
    val CMD_REQ_GET_BATTERY = 0x15F96
    val CMD_RSP_GET_BATTERY = 0x15F97
    val CMD_REQ_CONNECTED_NUM = 0x15F98
    val CMD_RSP_CONNECTED_NUM = 0x15F99

    // The G2 codes are not listed in numeric order; for example, 0x0033 follows 0x0049 and 0x0019
    // follows 0x004F. Scan the whole object before choosing a new code.
    val G2_REQ_DEVICE_INFO = 0x0001
    val G2_RSP_DEVICE_INFO = 0x0002
    val G2_REQ_AUTH = 0x0003
    val G2_RSP_AUTH = 0x0004
    val G2_REQ_LOGIN = 0x0005
    val G2_RSP_LOGIN = 0x0006
    val G2_REQ_LOGOUT = 0x0007
    val G2_RSP_LOGOUT = 0x0008
    val CMD_SIM_CFG_REQ = 0x0015
    val CMD_SIM_CFG_RSP = 0x0016
    val CMD_WIFI_SET_REQ = 0x0027
    val CMD_WIFI_SET_RSP = 0x0028
    val CMD_WIFI_BASE_INFO_REQ = 0x0042
    val CMD_WIFI_BASE_INFO_RSP = 0x0043
    val CMD_WIFI_CONNECTED_DEVICES_REQ = 0x0044
    val CMD_WIFI_CONNECTED_DEVICES_RSP = 0x0045
    val CMD_WIFI_BLACKLIST_REQ = 0x0046
    val CMD_WIFI_BLACKLIST_RSP = 0x0047
    val CMD_PRO_DATA_CFG_REQ = 0x0048
    val CMD_PRO_DATA_CFG_RSP = 0x0049
    val CMD_RESET_FACTORY_CFG_REQ = 0x0033
    val CMD_RESET_FACTORY_CFG_RSP = 0x0034
    val CMD_WIFI_ADD_BLACKLIST_REQ = 0x004A
    val CMD_WIFI_ADD_BLACKLIST_RSP = 0x004B
    val CMD_WIFI_REMOVE_BLACKLIST_REQ = 0x004C
    val CMD_WIFI_REMOVE_BLACKLIST_RSP = 0x004D
    val CMD_PRO_DATA_GET_CFG_REQ = 0x004E
    val CMD_PRO_DATA_GET_CFG_RSP = 0x004F
    val CMD_SIM_STATE_QUERY_REQ = 0x0019
    val CMD_SIM_STATE_QUERY_RSP = 0x001A
    // Restart and shutdown break the plus-one rule: 0x0052 is answered by 0x0056 and 0x0053 by
    // 0x0057, interleaved with the 0x0054/0x0055 pair.
    val CMD_RESTART_DEVICE_REQ = 0x0052
    val CMD_RESTART_DEVICE_RSP = 0x0056
    val CMD_SHUTDOWN_DEVICE_REQ = 0x0053
    val CMD_SHUTDOWN_DEVICE_RSP = 0x0057
    val CMD_SUPPORT_FEATURES_REQ = 0x0054
    val CMD_SUPPORT_FEATURES_RSP = 0x0055
    val CMD_GET_COUNTRY_LIST_REQ = 0x0058
    val CMD_GET_COUNTRY_LIST_RSP = 0x0059
    val CMD_OPEN_VPN_REQ = 0x005A
    val CMD_OPEN_VPN_RSP = 0x005B
    val CMD_CLOSE_VPN_REQ = 0x005C
    val CMD_CLOSE_VPN_RSP = 0x005D
    val CMD_VPN_STATUS_REQ = 0x005E
    val CMD_VPN_STATUS_RSP = 0x005F
    val CMD_VPN_LOG_REQ = 0x0060
    val CMD_VPN_LOG_RSP = 0x0061
    val CMD_QUERY_POWER_SAVE_STATE_REQ = 0x00B0
    val CMD_QUERY_POWER_SAVE_STATE_RSP = 0x00B1
    val CMD_SET_POWER_SAVE_STATE_REQ = 0x00B2
    val CMD_SET_POWER_SAVE_STATE_RSP = 0x00B3
    val CMD_SET_QUICK_POWER_SAVE_STATE_REQ = 0x00B4
    val CMD_SET_QUICK_POWER_SAVE_STATE_RSP = 0x00B5
    val CMD_OPEN_RING_TONE_REQ = 0x00B6
    val CMD_OPEN_RING_TONE_RSP = 0x00B7
    val CMD_QUERY_IMEI_REQ = 0x00B8
    val CMD_QUERY_IMEI_RSP = 0x00B9
    val CMD_APP_OPEN_RINGTONE_REQ = 0x00BA
    val CMD_APP_OPEN_RINGTONE_RSP = 0x00BB
    val CMD_STATIC_DEVICE_INFO_REQ = 0x00BC
    val CMD_STATIC_DEVICE_INFO_RSP = 0x00BD
    val CMD_BATTERY_LIFE_REQ = 0x00BE
    val CMD_BATTERY_LIFE_RSP = 0x00BF
    // The codes below are also used by the requests in com.ixvonia.sdk.data.req. Their numbers are
    // not known from this code base (they only keep the codes distinct, request plus one free for
    // the response) and must be checked against the device protocol.
    val CMD_DEVICE_NETWORK_STATUS_REQ = 0x00C0
    val CMD_EMERGENCY_INTERNET_REQ = 0x00C2
    val CMD_NTN_CONNECT_REQ = 0x00C4
    val CMD_NTN_DISCONNECT_REQ = 0x00C6
    val CMD_NTN_GET_CONNECT_STATE_REQ = 0x00C8
    val CMD_NTN_GET_INFO_REQ = 0x00CA
    val CMD_NTN_GET_DEVICE_LOCATION_REQ = 0x00CC
    val CMD_NTN_GET_DEVICE_SIGNAL_STRENGTH_REQ = 0x00CE
    val CMD_NTN_SET_CONTACT_REQ = 0x00D0
    val CMD_NTN_GET_CONTACT_REQ = 0x00D2
    val CMD_NTN_DELETE_CONTACT_REQ = 0x00D4
    val CMD_NTN_SEND_SMS_REQ = 0x00D6
    val CMD_NTN_GET_SMS_LIST_REQ = 0x00D8
    val CMD_NTN_DELETE_SMS_REQ = 0x00DA
    val CMD_NTN_GET_SMS_STATE_REQ = 0x00DC
    val CMD_NTN_REPORT_SMS_LIST_REQ = 0x00DE
    // Sent by the device unasked (NTNReportInfoRsp); same caveat as the codes above.
    val CMD_NTN_REPORT_INFO_RSP = 0x00E1
}
