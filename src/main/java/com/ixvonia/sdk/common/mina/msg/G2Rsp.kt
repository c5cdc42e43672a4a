/*
 * Wraps one received G2 JSON object and turns its message code into a typed response. getFactory
 * checks for a "code" key, reads it as an int and builds the subclass of the first matching
 * branch, handing it the same JSONObject. Callers then read reply fields through the getters,
 * which look up "data" afresh on every call. Later changes to that shared object therefore show in
 * later reads, and a missing "data" object makes each getter return its fallback.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.data.req.DevEmergencyInternetRsp
import com.ixvonia.sdk.data.req.DeviceNetworkStatusRsp
import com.ixvonia.sdk.data.req.VPNLogRsp
import com.ixvonia.sdk.data.req.ntn.NTNConnectRsp
import com.ixvonia.sdk.data.req.ntn.NTNDeleteContactRsp
import com.ixvonia.sdk.data.req.ntn.NTNDeleteSMSRsp
import com.ixvonia.sdk.data.req.ntn.NTNDisconnectRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetConnectStateRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetContactRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetDeviceLocationRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetDeviceSignalStrengthRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetInfoRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetSMSListRsp
import com.ixvonia.sdk.data.req.ntn.NTNGetSMSStateRsp
import com.ixvonia.sdk.data.req.ntn.NTNReportInfoRsp
import com.ixvonia.sdk.data.req.ntn.NTNReportSMSListRsp
import com.ixvonia.sdk.data.req.ntn.NTNSendSMSRsp
import com.ixvonia.sdk.data.req.ntn.NTNSetContactRsp

/**
 * Base of the G2 responses of the device's local protocol: one JSON object with the message code
 * under "code" and the reply fields under "data" (see G2Req). The getters read "data" on each call.
 */
open class G2Rsp(val json: JSONObject?) {

    /**
     * Reads "code" on each access: 0 when json is null or has no "code" key. getFactory never
     * builds a subclass for an object without that key.
     */
    val msgCode: Int
        get() = json?.getIntValue(G2Req.KEY_CODE) ?: 0

    /**
     * Not cached. Every getter below starts here, so when json is null or has no "data" object,
     * each of them falls back to its default.
     */
    private val data: JSONObject?
        get() = json?.getJSONObject(G2Req.KEY_DATA)

    /** 0 when the field is missing. */
    fun getDataIntProperty(key: String): Int = data?.getIntValue(key) ?: 0

    /**
     * Unlike getDataIntProperty, a missing field or a missing "data" object gives null rather than
     * 0, so an absent value can be told apart from a real 0.
     */
    fun getDataIntPropertyWithNull(key: String): Int? = data?.getInteger(key)

    /** "" when the field is missing. */
    fun getDataStringProperty(key: String): String = data?.getString(key) ?: ""

    /**
     * A missing field or a missing "data" object reads as false.
     */
    fun getDataBooleanProperty(key: String): Boolean = data?.getBooleanValue(key) ?: false

    /**
     * No default: a missing field or a missing "data" object gives null.
     */
    fun getDataDoubleProperty(key: String): Double? = data?.getDouble(key)

    /** An empty list when the field is missing. */
    fun getDataListProperty(key: String): List<DeviceInfoBean> =
        data?.getJSONArray(key)?.toJavaList(DeviceInfoBean::class.java) ?: emptyList()

    /**
     * Same lookup as getDataListProperty, but fastjson maps each array element by field name onto
     * VPNCountryInfoBean's title, zone and imgUrl.
     */
    fun getVPNPCountryInfoProperty(key: String): List<VPNCountryInfoBean> =
        data?.getJSONArray(key)?.toJavaList(VPNCountryInfoBean::class.java) ?: emptyList()

    /**
     * Prints the whole received object, so a logged response shows every field it carried.
     */
    override fun toString(): String {
        return javaClass.simpleName + " [json=" + json + "]"
    }

    companion object {

        /**
         * The response class for the message code of a received JSON object, or null when the
         * object is null or its code is not a known G2 response.
         */
        fun getFactory(json: JSONObject?): G2Rsp? {
            // The containsKey check comes first because getIntValue would read a missing "code" as
            // 0. Without the check, such an object would be matched as if its code were 0.
            if (json == null || !json.containsKey(G2Req.KEY_CODE)) return null
            val code = json.getIntValue(G2Req.KEY_CODE)
            // Branches are tried top to bottom. If two constants ever share a value, only the
            // first branch's class is built. A code with no branch returns null, which the caller
            // has to handle.
            return when (code) {
                MsgCode.G2_RSP_DEVICE_INFO -> G2DeviceInfoRsp(json)
                MsgCode.G2_RSP_AUTH -> G2AuthRsp(json)
                MsgCode.G2_RSP_LOGIN -> G2LoginRsp(json)
                MsgCode.G2_RSP_LOGOUT -> G2LogoutRsp(json)
                MsgCode.CMD_SIM_CFG_RSP -> G2SimCardSetRsp(json)
                MsgCode.CMD_WIFI_SET_RSP -> G2WifiSetRsp(json)
                MsgCode.CMD_WIFI_BASE_INFO_RSP -> G2DeviceWifiInfoRsp(json)
                MsgCode.CMD_WIFI_CONNECTED_DEVICES_RSP -> G2ConnectedDeviceInfoRsp(json)
                MsgCode.CMD_WIFI_BLACKLIST_RSP -> G2BlackDeviceRsp(json)
                MsgCode.CMD_PRO_DATA_CFG_RSP -> G2TrafficProtectSetRsp(json)
                MsgCode.CMD_RESET_FACTORY_CFG_RSP -> G2ResetFactorRsp(json)
                MsgCode.CMD_WIFI_ADD_BLACKLIST_RSP -> G2AddBlackListRsp(json)
                MsgCode.CMD_WIFI_REMOVE_BLACKLIST_RSP -> G2RemoveBlackListRsp(json)
                MsgCode.CMD_PRO_DATA_GET_CFG_RSP -> G2TrafficProtectStateRsp(json)
                MsgCode.CMD_SIM_STATE_QUERY_RSP -> G2SimCardStateRsp(json)
                MsgCode.CMD_RESTART_DEVICE_RSP -> G2RestartDeviceRsp(json)
                MsgCode.CMD_SHUTDOWN_DEVICE_RSP -> G2ShutdownDeviceRsp(json)
                MsgCode.CMD_SUPPORT_FEATURES_RSP -> G2SupportFerturesRsp(json)
                MsgCode.CMD_GET_COUNTRY_LIST_RSP -> VPNCountryListRsp(json)
                MsgCode.CMD_OPEN_VPN_RSP -> VPNOpenRsp(json)
                MsgCode.CMD_CLOSE_VPN_RSP -> VPNCloseRsp(json)
                MsgCode.CMD_VPN_STATUS_RSP -> VPNStatusRsp(json)
                MsgCode.CMD_VPN_LOG_RSP -> VPNLogRsp(json)
                MsgCode.CMD_QUERY_POWER_SAVE_STATE_RSP -> DevPowerSaveStateRsp(json)
                MsgCode.CMD_SET_POWER_SAVE_STATE_RSP -> DevPowerSaveRsp(json)
                MsgCode.CMD_SET_QUICK_POWER_SAVE_STATE_RSP -> DevQuickPowerSaveRsp(json)
                MsgCode.CMD_OPEN_RING_TONE_RSP -> DevOpenRingtoneRsp(json)
                MsgCode.CMD_QUERY_IMEI_RSP -> DevQueryIMEIRsp(json)
                MsgCode.CMD_APP_OPEN_RINGTONE_RSP -> AppOpenRingtoneRsp(json)
                MsgCode.CMD_STATIC_DEVICE_INFO_RSP -> StaticDeviceInfoRsp(json)
                MsgCode.CMD_BATTERY_LIFE_RSP -> DevBatteryLifeRsp(json)
                // The requests of com.ixvonia.sdk.data.req are answered with the request code + 1.
                MsgCode.CMD_DEVICE_NETWORK_STATUS_REQ + 1 -> DeviceNetworkStatusRsp(json)
                MsgCode.CMD_EMERGENCY_INTERNET_REQ + 1 -> DevEmergencyInternetRsp(json)
                MsgCode.CMD_NTN_CONNECT_REQ + 1 -> NTNConnectRsp(json)
                MsgCode.CMD_NTN_DISCONNECT_REQ + 1 -> NTNDisconnectRsp(json)
                MsgCode.CMD_NTN_GET_CONNECT_STATE_REQ + 1 -> NTNGetConnectStateRsp(json)
                MsgCode.CMD_NTN_GET_INFO_REQ + 1 -> NTNGetInfoRsp(json)
                MsgCode.CMD_NTN_GET_DEVICE_LOCATION_REQ + 1 -> NTNGetDeviceLocationRsp(json)
                MsgCode.CMD_NTN_GET_DEVICE_SIGNAL_STRENGTH_REQ + 1 -> NTNGetDeviceSignalStrengthRsp(json)
                MsgCode.CMD_NTN_SET_CONTACT_REQ + 1 -> NTNSetContactRsp(json)
                MsgCode.CMD_NTN_GET_CONTACT_REQ + 1 -> NTNGetContactRsp(json)
                MsgCode.CMD_NTN_DELETE_CONTACT_REQ + 1 -> NTNDeleteContactRsp(json)
                MsgCode.CMD_NTN_SEND_SMS_REQ + 1 -> NTNSendSMSRsp(json)
                MsgCode.CMD_NTN_GET_SMS_LIST_REQ + 1 -> NTNGetSMSListRsp(json)
                MsgCode.CMD_NTN_DELETE_SMS_REQ + 1 -> NTNDeleteSMSRsp(json)
                MsgCode.CMD_NTN_GET_SMS_STATE_REQ + 1 -> NTNGetSMSStateRsp(json)
                MsgCode.CMD_NTN_REPORT_SMS_LIST_REQ + 1 -> NTNReportSMSListRsp(json)
                // This branch matches its own constant directly, not a request code plus 1 like
                // the branches above it.
                MsgCode.CMD_NTN_REPORT_INFO_RSP -> NTNReportInfoRsp(json)
                else -> null
            }
        }
    }
}
