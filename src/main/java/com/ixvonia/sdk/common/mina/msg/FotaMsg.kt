/*
 * Holds the command codes, service identifiers and ports shared by the message classes, and sorts
 * received command codes into families. Every property is a var with a private setter, so other
 * code can read it but only this object sets it. All of them get their real values in the init
 * block, which runs after the empty and zero initializers when the object is first used. The three
 * predicates compare a code against those fields or a literal, so a caller can route a received
 * message by family.
 */
package com.ixvonia.sdk.common.mina.msg

object FotaMsg {

    /**
     * The three string identifiers start empty and are replaced in init, so outside code reads the
     * init values.
     */
    var SID_HUME: String = ""
        private set
    var SID_FOTA: String = ""
        private set

    var EFC_FSID: String  = ""
        private set

    /**
     * PORT is set to 8001 and PORT_G2 to 8012 in init.
     */
    var PORT: Int = 0
        private set

    var PORT_G2: Int = 0
        private set

    /**
     * These request codes (21005 to 21008, and 21504) have no matching response field here, so
     * none of the predicates can match them.
     */
    var CMD_REQ_LOCATION_INFO: Int = 0
        private set

    var CMD_REQ_SECOND_IMEI: Int = 0
        private set
    var CMD_REQ_DEVICE_STATUS: Int = 0
        private set


    var CMD_REQ_SERVICE_STATUS: Int = 0
        private set


    var CMD_REQ_NETWORK_STATUS: Int = 0
        private set


    /**
     * From here through CMD_RSP_CONNECTED_NUM, codes come in pairs where the response is the
     * request plus one, such as 10000 and 10001, or 90002 and 90003. The FOTA version and pack
     * upload codes use the 10000 range, and the HUME version and device-management codes use the
     * 90000 range.
     */
    var CMD_REQ_GET_VERSION_INFO_FOTA: Int = 0
        private set


    var CMD_RSP_GET_VERSION_INFO_FOTA: Int = 0
        private set


    var CMD_REQ_GET_VERSION_INFO_HUME: Int = 0
        private set


    var CMD_RSP_GET_VERSION_INFO_HUME: Int = 0
        private set


    var CMD_REQ_PACK_UPLOAD_BEG: Int = 0
        private set


    var CMD_RSP_PACK_UPLOAD_BEG: Int = 0
        private set


    var CMD_REQ_PACK_UPLOAD_DAT: Int = 0
        private set


    var CMD_RSP_PACK_UPLOAD_DAT: Int = 0
        private set


    var CMD_REQ_PACK_UPLOAD_END: Int = 0
        private set


    var CMD_RSP_PACK_UPLOAD_END: Int = 0
        private set


    var CMD_REQ_UPDATE_PROGRESS: Int = 0
        private set


    var CMD_RSP_UPDATE_PROGRESS: Int = 0
        private set

    var CMD_REQ_WIFI_MODIFY: Int = 0
        private set

    var CMD_RSP_WIFI_MODIFY: Int = 0
        private set


    var CMD_REQ_HALT_DEVICE: Int = 0
        private set


    var CMD_RSP_HALT_DEVICE: Int = 0
        private set


    var CMD_REQ_GET_BATTERY: Int = 0
        private set


    var CMD_RSP_GET_BATTERY: Int = 0
        private set


    var CMD_REQ_CONNECTED_NUM: Int = 0
        private set


    var CMD_RSP_CONNECTED_NUM: Int = 0
        private set

    /**
     * The G2_ codes run from 1 to 8, and each request is paired with the next number as its
     * response.
     */
    var G2_REQ_DEVICE_INFO: Int = 0
        private set
    var G2_RSP_DEVICE_INFO: Int = 0
        private set
    var G2_REQ_AUTH: Int = 0
        private set
    var G2_RSP_AUTH: Int = 0
        private set
    var G2_REQ_LOGIN: Int = 0
        private set
    var G2_RSP_LOGIN: Int = 0
        private set
    var G2_REQ_LOGOUT: Int = 0
        private set
    var G2_RSP_LOGOUT: Int = 0
        private set

    /**
     * These codes are set in hex in init. Most pairs differ by one, as 0x15 and 0x16 do, but
     * restart and shutdown do not. Restart is 0x52 with 0x56, and shutdown is 0x53 with 0x57,
     * because 0x54 and 0x55 belong to the feature-support pair.
     */
    var CMD_SIM_CFG_REQ: Int = 0
        private set
    var CMD_SIM_CFG_RSP: Int = 0
        private set
    var CMD_WIFI_SET_REQ: Int = 0
        private set
    var CMD_WIFI_SET_RSP: Int = 0
        private set
    var CMD_WIFI_BASE_INFO_REQ: Int = 0
        private set
    var CMD_WIFI_BASE_INFO_RSP: Int = 0
        private set
    var CMD_WIFI_CONNECTED_DEVICES_REQ: Int = 0
        private set
    var CMD_WIFI_CONNECTED_DEVICES_RSP: Int = 0
        private set
    var CMD_WIFI_BLACKLIST_REQ: Int = 0
        private set
    var CMD_WIFI_BLACKLIST_RSP: Int = 0
        private set
    var CMD_PRO_DATA_CFG_REQ: Int = 0
        private set
    var CMD_PRO_DATA_CFG_RSP: Int = 0
        private set

    var CMD_RESET_FACTORY_CFG_REQ: Int = 0
        private set
    var CMD_RESET_FACTORY_CFG_RSP: Int = 0
        private set

    var CMD_WIFI_ADD_BLACKLIST_REQ: Int = 0
        private set
    var CMD_WIFI_ADD_BLACKLIST_RSP: Int = 0
        private set

    var CMD_WIFI_REMOVE_BLACKLIST_REQ: Int = 0
        private set
    var CMD_WIFI_REMOVE_BLACKLIST_RSP: Int = 0
        private set

    var CMD_PRO_DATA_GET_CFG_REQ: Int = 0
        private set
    var CMD_PRO_DATA_GET_CFG_RSP: Int = 0
        private set

    var CMD_SIM_STATE_QUERY_REQ: Int = 0
        private set
    var CMD_SIM_STATE_QUERY_RSP: Int = 0
        private set

    var CMD_RESTART_DEVICE_REQ: Int = 0
        private set
    var CMD_RESTART_DEVICE_RSP: Int = 0
        private set
    var CMD_SHUTDOWN_DEVICE_REQ: Int = 0
        private set
    var CMD_SHUTDOWN_DEVICE_RSP: Int = 0
        private set

    var CMD_SUPPORT_FEATURES_REQ: Int = 0
        private set
    var CMD_SUPPORT_FEATURES_RSP: Int = 0
        private set

    /**
     * Returns true only for the six upgrade response codes, not for their requests. For example,
     * 10005 (CMD_RSP_PACK_UPLOAD_DAT) gives true, while 10004, the matching request, gives false.
     */
    fun isUpgrade(cmd: Int): Boolean {
        return (cmd == CMD_RSP_GET_VERSION_INFO_FOTA
                || cmd == CMD_RSP_GET_VERSION_INFO_HUME
                || cmd == CMD_RSP_PACK_UPLOAD_BEG
                || cmd == CMD_RSP_PACK_UPLOAD_DAT
                || cmd == CMD_RSP_PACK_UPLOAD_END
                || cmd == CMD_RSP_UPDATE_PROGRESS)
    }

    /**
     * Matches the four device-management response codes in the 90000 range, so 90003 gives true
     * and 90002 gives false. The HUME version response, 90001, is not included here because
     * isUpgrade handles it.
     */
    fun isOtherQuery(cmd: Int): Boolean {
        return (cmd == CMD_RSP_WIFI_MODIFY
                || cmd == CMD_RSP_HALT_DEVICE
                || cmd == CMD_RSP_GET_BATTERY
                || cmd == CMD_RSP_CONNECTED_NUM)
    }

    /**
     * Compares against the literal 21004 rather than a field, so changing the codes in init does
     * not affect this check.
     */
    fun isDiagnosis(cmd: Int): Boolean {
        return cmd == 21004
    }

    /**
     * Sets every property declared above. Because it runs after their empty and zero initializers,
     * those defaults are overwritten before outside code reads them.
     */
    init {
        SID_HUME = "G1_TE_HAME"
        SID_FOTA = "U1PRO_TE_6290_FOTA"
        EFC_FSID = "U1PRO_TE_6290_EFS"
        PORT = 8001;
        PORT_G2 = 8012;
        CMD_REQ_LOCATION_INFO = 21005
        CMD_REQ_SECOND_IMEI = 21504
        CMD_REQ_DEVICE_STATUS = 21006
        CMD_REQ_SERVICE_STATUS = 21007
        CMD_REQ_NETWORK_STATUS = 21008
        CMD_REQ_GET_VERSION_INFO_FOTA = 10000
        CMD_RSP_GET_VERSION_INFO_FOTA = 10001
        CMD_REQ_GET_VERSION_INFO_HUME = 90000
        CMD_RSP_GET_VERSION_INFO_HUME = 90001
        CMD_REQ_PACK_UPLOAD_BEG = 10002
        CMD_RSP_PACK_UPLOAD_BEG = 10003
        CMD_REQ_PACK_UPLOAD_DAT = 10004
        CMD_RSP_PACK_UPLOAD_DAT = 10005
        CMD_REQ_PACK_UPLOAD_END = 10006
        CMD_RSP_PACK_UPLOAD_END = 10007
        CMD_REQ_UPDATE_PROGRESS = 10008
        CMD_RSP_UPDATE_PROGRESS = 10009
        CMD_REQ_WIFI_MODIFY = 90002
        CMD_RSP_WIFI_MODIFY = 90003
        CMD_REQ_HALT_DEVICE = 90004
        CMD_RSP_HALT_DEVICE = 90005
        CMD_REQ_GET_BATTERY = 90006
        CMD_RSP_GET_BATTERY = 90007
        CMD_REQ_CONNECTED_NUM = 90008
        CMD_RSP_CONNECTED_NUM = 90009

        G2_REQ_DEVICE_INFO = 1
        G2_RSP_DEVICE_INFO = 2
        G2_REQ_AUTH = 3
        G2_RSP_AUTH = 4
        G2_REQ_LOGIN = 5
        G2_RSP_LOGIN = 6
        G2_REQ_LOGOUT = 7
        G2_RSP_LOGOUT = 8

        CMD_SIM_CFG_REQ = 0x15
        CMD_SIM_CFG_RSP = 0x16
        CMD_WIFI_SET_REQ = 0x27
        CMD_WIFI_SET_RSP = 0x28
        CMD_WIFI_BASE_INFO_REQ = 0x42
        CMD_WIFI_BASE_INFO_RSP = 0x43
        CMD_WIFI_CONNECTED_DEVICES_REQ = 0x44
        CMD_WIFI_CONNECTED_DEVICES_RSP = 0x45
        CMD_WIFI_BLACKLIST_REQ = 0x46
        CMD_WIFI_BLACKLIST_RSP = 0x47
        CMD_PRO_DATA_CFG_REQ = 0x48
        CMD_PRO_DATA_CFG_RSP = 0x49
        CMD_RESET_FACTORY_CFG_REQ = 0x33
        CMD_RESET_FACTORY_CFG_RSP = 0x34
        CMD_WIFI_ADD_BLACKLIST_REQ = 0x4A
        CMD_WIFI_ADD_BLACKLIST_RSP = 0x4B
        CMD_WIFI_REMOVE_BLACKLIST_REQ = 0x4C
        CMD_WIFI_REMOVE_BLACKLIST_RSP = 0x4D
        CMD_PRO_DATA_GET_CFG_REQ = 0x4E
        CMD_PRO_DATA_GET_CFG_RSP = 0x4F
        CMD_SIM_STATE_QUERY_REQ = 0x19
        CMD_SIM_STATE_QUERY_RSP = 0x1A
        CMD_RESTART_DEVICE_REQ = 0x52
        CMD_RESTART_DEVICE_RSP = 0x56
        CMD_SHUTDOWN_DEVICE_REQ = 0x53
        CMD_SHUTDOWN_DEVICE_RSP = 0x57
        CMD_SUPPORT_FEATURES_REQ = 0x54
        CMD_SUPPORT_FEATURES_RSP = 0x55
    }
}
