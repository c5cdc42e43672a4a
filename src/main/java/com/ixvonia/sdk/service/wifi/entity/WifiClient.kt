/*
 * Turns the hotspot's web form endpoints into one-call helpers that read status or change settings
 * such as blacklists, child controls, SIM, APN, relay and radio switches. Each helper builds a new
 * NetClient through its builder. It sets a fixed endpoint URL, adds form parameters and, for some
 * endpoints, passes BaseResponse plus a typed payload class to formJsonObject. It then wraps the
 * caller's optional lambdas in handler objects made for that endpoint, and builds and calls get().
 * The object holds only constants, so helpers share no mutable state and need no call order.
 */
package com.ixvonia.sdk.service.wifi.entity

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetBlacklistDeviceRsp
import com.ixvonia.sdk.client.wif.entity.GetConnectedDeviceRsp
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp

/**
 * A singleton with no fields other than the URL constants; each helper returns the NetClient that
 * build().get() gives back for that single request.
 */
object WifiClient {

    /**
     * Every endpoint below is a compile-time constant on the same host, so moving to another host
     * means editing each constant in turn.
     */
    private const val URL_GET_HOME_INFO = "http://192.168.225.1/goform/appGetAjaxIndexInfo"
    private const val URL_GET_CONNECT_DEVICES = "http://192.168.225.1/goform/appGetAjaxWiFiClients"
    private const val URL_GET_BLACKLIST_DEVICES =
        "http://192.168.225.1/goform/appGetAjaxWiFiBlackLists"
    /**
     * Serves both adding and removing blacklist entries; the caller's actionType, sent as
     * edit_type, is the only thing that separates the two.
     */
    private const val URL_ADD_OR_REMOVE_BLACKLIST =
        "http://192.168.225.1/goform/appSetWiFiClientLists"
    private const val URL_GET_CONNECTED_WIFI_INFO = "http://192.168.225.1/goform/appGetAjaxWiFiInfo"
    private const val URL_SET_CONNECTED_WIFI_INFO = "http://192.168.225.1/goform/appSetWiFiInfo"
    private const val URL_GET_KID_NETWORKING_MODE =
        "http://192.168.225.1/goform/appGetAjaxKidNetworkingMode"
    /**
     * Both setKidNetworkingMode overloads post here; only the second one adds url_control.
     */
    private const val URL_SET_KID_NETWORKING_MODE =
        "http://192.168.225.1/goform/appSetKidNetworkingMode"
    private const val URL_GET_KID_NETWORKING_LISTS =
        "http://192.168.225.1/goform/appGetAjaxKidNetworkingLists"
    private const val URL_SET_KID_NETWORKING_LISTS =
        "http://192.168.225.1/goform/appSetKidNetworkingLists"
    private const val URL_RESET_FACTORY = "http://192.168.225.1/goform/appSetDefaultSettings"
    private const val URL_GET_SETTING_INFO = "http://192.168.225.1/goform/appGetAjaxSettingsMoreInfo"
    private const val URL_SET_CURRENT_LANGUAGE = "http://192.168.225.1/goform/appSetLanguage"
    /**
     * Read by getSimInfo; the three constants after it are used by the SIM-side setters
     * setRoamSwitch, switchDataChannel and setPinPuk.
     */
    private const val URL_GET_SIM_INFO = "http://192.168.225.1/goform/appGetAjaxSimInfo"
    private const val URL_SET_ROAM_SWITCH = "http://192.168.225.1/goform/appSetSimRoam"
    private const val URL_SWITCH_DATA_CHANNEL = "http://192.168.225.1/goform/appSetSimSelect"
    private const val URL_SET_PIN_PUK = "http://192.168.225.1/goform/appSetPinPukActionReq"
    private const val URL_GET_APN_INFO = "http://192.168.225.1/goform/appGetAjaxApnInformation"
    /**
     * Shared by addApn, deleteApn, editApn and resetApn. They differ only in the edit_type they
     * send (1, 2, 3 and 4) and in which APN fields go with it.
     */
    private const val URL_SET_APN_INFO = "http://192.168.225.1/goform/appSetApnInformation"
    /**
     * Relay group: one status switch, two reads (scan and added list), and one action endpoint
     * driven by setWifiRelayAction.
     */
    private const val URL_SET_WIFI_RELAY_STATUS = "http://192.168.225.1/goform/appSetWiFiRelayStatus"
    private const val URL_GET_WIFI_RELAY_SCAN = "http://192.168.225.1/goform/appGetAjaxWiFiRelayScan"
    private const val URL_GET_WIFI_RELAY_ADDED = "http://192.168.225.1/goform/appGetAjaxWiFiRelayAddedLists"
    private const val URL_SET_WIFI_RELAY_ACTION = "http://192.168.225.1/goform/appSetWiFiRelayAction"
    private const val URL_SET_5G_SWITCH_STATUS = "http://192.168.225.1/goform/appSetWeb5GAction"
    private const val URL_SET_NETWORK_PRIORITY_SWITCH_STATUS =
        "http://192.168.225.1/goform/appSetSmartSwitchNetwork"
    private const val URL_SET_OPTIMIZE_NETWORK = "http://192.168.225.1/goform/appSetOptimizeNetwork"
    private const val URL_SET_ECONOMIZE_DATA_USAGE =
        "http://192.168.225.1/goform/appSetEconomizeDataUsage"
    private const val URL_SET_WIFI6_SWITCH_STATUS =
        "http://192.168.225.1/goform/appSetWiFi6ProtocolSwitch"
    /**
     * Used only by setHotspotAutoSleepSelect.
     */
    private const val URL_SET_SMART_MODE_CHANGE =
        "http://192.168.225.1/goform/appSetHotspotAutoSleepSelect"

    // 获取首页的数据的请求
    fun getHomeInfo(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Sends no form parameters. formJsonObject gets BaseResponse and GetHomeInfoRsp as the
        // reply types. Both callbacks default to null, so callers may omit either one. The success
        // handler is built with the error lambda too.
        return NetClient.builder()
            .url(URL_GET_HOME_INFO)
            .formJsonObject(BaseResponse::class.java, GetHomeInfoRsp::class.java)
            .success(GetHomeInfoSuccess(success, error))
            .error(GetHomeInfoError(error))
            .build().get()
    }

    // 获取首页的连接设备数据的请求
    fun getConnectDevices(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Same shape as getHomeInfo, with GetConnectedDeviceRsp as the payload type and no
        // parameters.
        return NetClient.builder()
            .url(URL_GET_CONNECT_DEVICES)
            .formJsonObject(BaseResponse::class.java, GetConnectedDeviceRsp::class.java)
            .success(GetConnectDevicesSuccess(success, error))
            .error(GetConnectDevicesError(error))
            .build().get()
    }

    //获取黑名单设备列表
    fun getBlacklistDevices(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The read-only counterpart of addOrRemoveBlacklist, typed with GetBlacklistDeviceRsp and
        // sending no parameters.
        return NetClient.builder()
            .url(URL_GET_BLACKLIST_DEVICES)
            .formJsonObject(BaseResponse::class.java, GetBlacklistDeviceRsp::class.java)
            .success(GetBlacklistDevicesSuccess(success, error))
            .error(GetBlacklistDevicesError(error))
            .build().get()
    }

    //添加或删除黑名单
    fun addOrRemoveBlacklist(
        accessWay: String,
        actionType: String,
        mac: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Every helper that sends parameters puts is_app=1 first. The three caller strings go out
        // unchanged as iface, edit_type and client_mac, and this helper does no MAC format check.
        // No formJsonObject is set, so no typed reply class is declared, unlike the read helpers
        // above.
        return NetClient.builder()
            .url(URL_ADD_OR_REMOVE_BLACKLIST)
            .params("is_app", 1)// app传参方式传此参数
            .params("iface", accessWay)
            .params("edit_type", actionType)
            .params("client_mac", mac)
            .success(AddOrRemoveBlacklistSuccess(success, error))
            .error(AddOrRemoveBlacklistError(error))
            .build().get()
    }

    // 获取连接的wifi的信息
    fun getConnectedWifiInfo(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The read side paired with setConnectedWifiInfo, typed with GetConnectedWiFiInfoRsp.
        return NetClient.builder()
            .url(URL_GET_CONNECTED_WIFI_INFO)
            .formJsonObject(BaseResponse::class.java, GetConnectedWiFiInfoRsp::class.java)
            .success(GetConnectedWifiInfoSuccess(success, error))
            .error(GetConnectedWifiInfoError(error))
            .build().get()
    }

    // 设置已经连接的wifi信息
    fun setConnectedWifiInfo(
        ssid: String,
        password: String,
        channel: String,
        encryption: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // All four values are sent as given under the *_submit keys. An empty password string is
        // passed on, not refused, here, so the caller must keep the password consistent with the
        // chosen encryption.
        return NetClient.builder()
            .url(URL_SET_CONNECTED_WIFI_INFO)
            .params("is_app", 1)// app传参方式传此参数
            .params("ssid_submit", ssid)
            .params("password_submit", password)
            .params("channel_submit", channel)
            .params("encryption_submit", encryption)
            .success(SetConnectedWifiInfoSuccess(success, error))
            .error(SetConnectedWifiInfoError(error))
            .build().get()
    }

    // 获取当前的控制类型
    fun getAjaxKidNetworkingMode(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Sends no parameters and declares no reply types, unlike the other read helpers that call
        // formJsonObject.
        return NetClient.builder()
            .url(URL_GET_KID_NETWORKING_MODE)
            .success(GetAjaxKidNetworkingModeSuccess(success, error))
            .error(GetAjaxKidNetworkingModeError(error))
            .build().get()
    }

    // 设置控制类型
    fun setKidNetworkingMode(
        mode: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Chosen by overload resolution when no urlControl argument is passed. It has its own
        // success and error handler pair, separate from the url_control overload.
        return NetClient.builder()
            .url(URL_SET_KID_NETWORKING_MODE)
            .params("is_app", 1)// app传参方式传此参数
            .params("mode", mode)
            .success(SetKidNetworkingModeSuccess(success, error))
            .error(SetKidNetworkingModeError(error))
            .build().get()
    }

    // 设置控制类型
    fun setKidNetworkingMode(
        mode: String,
        urlControl: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Same endpoint and mode key as the overload above, plus url_control. A change to how mode
        // is sent must be made in both overloads.
        return NetClient.builder()
            .url(URL_SET_KID_NETWORKING_MODE)
            .params("is_app", 1)// app传参方式传此参数
            .params("mode", mode)
            .params("url_control", urlControl)
            .success(SetKidNetworkingModeUrlSuccess(success, error))
            .error(SetKidNetworkingModeUrlError(error))
            .build().get()
    }

    // 获取管理名单列表
    fun getKidNetworkingLists(
        type: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // A read that still sends is_app. The type goes out as list_type, the same key under which
        // setKidNetworkingLists sends its listType.
        return NetClient.builder()
            .url(URL_GET_KID_NETWORKING_LISTS)
            .params("is_app", 1)// app传参方式传此参数
            .params("list_type", type)
            .success(GetKidNetworkingListsSuccess(success, error))
            .error(GetKidNetworkingListsError(error))
            .build().get()
    }

    // 设置管理名单列表
    fun setKidNetworkingLists(
        listType: String,
        handle: String,
        appEntries: String?,
        urlEntries: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // listType and handle are required strings. appEntries and urlEntries are nullable and go
        // to params as they are, with no null check in this helper, so callers may supply only one
        // of the two entry kinds.
        return NetClient.builder()
            .url(URL_SET_KID_NETWORKING_LISTS)
            .params("is_app", 1)// app传参方式传此参数
            .params("list_type", listType)
            .params("handle", handle)
            .params("app_entries", appEntries)
            .params("url_entries", urlEntries)
            .success(SetKidNetworkingListsSuccess(success, error))
            .error(SetKidNetworkingListsError(error))
            .build().get()
    }

    //恢复出厂设置
    fun resetFactory(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Sends only is_app. This helper has no confirmation step, so any user prompt must come
        // before the call.
        return NetClient.builder()
            .url(URL_RESET_FACTORY)
            .params("is_app", 1)// app传参方式传此参数
            .success(ResetFactorySuccess(success, error))
            .error(ResetFactoryError(error))
            .build().get()
    }

    // 获取设置页的信息
    fun getSettingInfo(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Typed with GetSettingInfoRsp. setCurLanguage, set5GSwitchStatus,
        // setNetworkPrioritySwitch and setEconomizeDataUsage declare the same pair of reply types.
        return NetClient.builder()
            .url(URL_GET_SETTING_INFO)
            .formJsonObject(BaseResponse::class.java, GetSettingInfoRsp::class.java)
            .success(GetSettingInfoSuccess(success, error))
            .error(GetSettingInfoError(error))
            .build().get()
    }

    // 设置当前语言
    fun setCurLanguage(
        langCode: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The language code goes out as lang_type. The reply types reuse BaseResponse with
        // GetSettingInfoRsp, exactly as in getSettingInfo.
        return NetClient.builder()
            .url(URL_SET_CURRENT_LANGUAGE)
            .params("is_app", 1)// app传参方式传此参数
            .params("lang_type", langCode)
            .formJsonObject(BaseResponse::class.java, GetSettingInfoRsp::class.java)
            .success(SetCurLanguageSuccess(success, error))
            .error(SetCurLanguageError(error))
            .build().get()
    }

    // 获取SIM 卡的信息
    fun getSimInfo(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Sends no parameters and declares no reply types, so GetSimInfoSuccess receives the reply
        // without a typed payload class set here.
        return NetClient.builder()
            .url(URL_GET_SIM_INFO)
            .success(GetSimInfoSuccess(success, error))
            .error(GetSimInfoError(error))
            .build().get()
    }

    // 设置漫游开关状态
    fun setRoamSwitch(
        status: Int,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The Int status goes out as enable_sim_roam with no range check, so the caller must pick
        // a value the device accepts.
        return NetClient.builder()
            .url(URL_SET_ROAM_SWITCH)
            .params("is_app", 1)// app传参方式传此参数
            .params("enable_sim_roam", status)
            .success(SetRoamSwitchSuccess(success, error))
            .error(SetRoamSwitchError(error))
            .build().get()
    }

    // 切换数据通道
    fun switchDataChannel(
        channel: Int,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Only the Int channel is sent, as sim_select. No other SIM setting travels with this
        // request.
        return NetClient.builder()
            .url(URL_SWITCH_DATA_CHANNEL)
            .params("is_app", 1)// app传参方式传此参数
            .params("sim_select", channel)
            .success(SwitchDataChannelSuccessCallback(success, error))
            .error(SwitchDataChannelErrorCallback(error))
            .build().get()
    }

    // 设置pin/puk
    fun setPinPuk(
        setChannel: Int,
        setAction: Int,
        setPin: String,
        setPuk: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The four arguments map one-to-one onto set_channel, set_action, set_pin and set_puk.
        // Both code strings are non-null and always sent, so callers must pass a value for the one
        // the chosen action does not use.
        return NetClient.builder()
            .url(URL_SET_PIN_PUK)
            .params("is_app", 1)// app传参方式传此参数
            .params("set_channel", setChannel)
            .params("set_action", setAction)
            .params("set_pin", setPin)
            .params("set_puk", setPuk)
            .success(SetPinPukSuccess(success, error))
            .error(SetPinPukError(error))
            .build().get()
    }

    // 获取APN 信息
    fun getApnInfo(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Declares no reply types. addApn, deleteApn and editApn each take a
        // GetApnInfoRsp.ApnData.ApnInfo and copy its fields into the request.
        return NetClient.builder()
            .url(URL_GET_APN_INFO)
            .success(GetApnInfoSuccess(success, error))
            .error(GetApnInfoError(error))
            .build().get()
    }

    // 添加 APN
    fun addApn(
        appInfo: GetApnInfoRsp.ApnData.ApnInfo,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // index is fixed at 0, not read from appInfo.index, and edit_type is 1; preferred comes
        // from appInfo. For example, an entry named "x" with preferred 1 goes out with index=0,
        // apn_apn=x, edit_type=1 and preferred=1.
        return NetClient.builder()
            .url(URL_SET_APN_INFO)
            .params("is_app", 1)// app传参方式传此参数
            .params("index", 0)
            .params("numeric", appInfo.numeric)
            .params("apn_apn", appInfo.name)
            .params("apn_username", appInfo.apnUserName)
            .params("apn_password", appInfo.apnPassword)
            .params("apn_auth_type", appInfo.apnAuth)
            .params("apn_type", appInfo.type)
            .params("edit_type", 1)
            .params("preferred", appInfo.preferred)
            .success(AddApnSuccess(success, error))
            .error(AddApnError(error))
            .build().get()
    }

    // 删除Apn
    fun deleteApn(
        appInfo: GetApnInfoRsp.ApnData.ApnInfo,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Sends appInfo.index with edit_type 2 and forces preferred to 0 whatever
        // appInfo.preferred holds. The other APN fields are copied from appInfo the same way
        // addApn does.
        return NetClient.builder()
            .url(URL_SET_APN_INFO)
            .params("is_app", 1)// app传参方式传此参数
            .params("index", appInfo.index)
            .params("numeric", appInfo.numeric)
            .params("apn_apn", appInfo.name)
            .params("apn_username", appInfo.apnUserName)
            .params("apn_password", appInfo.apnPassword)
            .params("apn_auth_type", appInfo.apnAuth)
            .params("apn_type", appInfo.type)
            .params("edit_type", 2)
            .params("preferred", 0)
            .success(DeleteApnSuccess(success, error))
            .error(DeleteApnError(error))
            .build().get()
    }

    // 编辑APN
    fun editApn(
        appInfo: GetApnInfoRsp.ApnData.ApnInfo,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Same field mapping as deleteApn, except edit_type is 3 and preferred comes from appInfo.
        // If an ApnInfo field is renamed, the three APN helpers above must change together.
        return NetClient.builder()
            .url(URL_SET_APN_INFO)
            .params("is_app", 1)// app传参方式传此参数
            .params("index", appInfo.index)
            .params("numeric", appInfo.numeric)
            .params("apn_apn", appInfo.name)
            .params("apn_username", appInfo.apnUserName)
            .params("apn_password", appInfo.apnPassword)
            .params("apn_auth_type", appInfo.apnAuth)
            .params("apn_type", appInfo.type)
            .params("edit_type", 3)
            .params("preferred", appInfo.preferred)
            .success(EditApnSuccess(success, error))
            .error(EditApnError(error))
            .build().get()
    }

    // 重置APN
    fun resetApn(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Sends only is_app and edit_type 4, with no index or APN fields, on the endpoint shared
        // with the other APN helpers.
        return NetClient.builder()
            .url(URL_SET_APN_INFO)
            .params("is_app", 1)// app传参方式传此参数
            .params("edit_type", 4)
            .success(ResetApnSuccess(success, error))
            .error(ResetApnError(error))
            .build().get()
    }

    // 设置WIFI 中继开关状态
    fun setWifiRelayStatus(
        status: Int,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The Int status goes out unchecked as wifi_relay_status.
        return NetClient.builder()
            .url(URL_SET_WIFI_RELAY_STATUS)
            .params("is_app", 1)// app传参方式传此参数
            .params("wifi_relay_status", status)
            .success(SetWifiRelayStatusSuccess(success, error))
            .error(SetWifiRelayStatusErrorCallback(error))
            .build().get()
    }

    // 扫描WiFi中继
    fun getWifiRelayScan(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // A read that still sends is_app and declares no reply types, so the scan result goes to
        // GetWifiRelayScanSuccess without a typed payload class set here.
        return NetClient.builder()
            .url(URL_GET_WIFI_RELAY_SCAN)
            .params("is_app", 1)// app传参方式传此参数
            .success(GetWifiRelayScanSuccess(success, error))
            .error(GetWifiRelayScanError(error))
            .build().get()
    }

    // 获取已添加的中继wifi列表
    fun getWifiRelayAdded(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Same shape as getWifiRelayScan, but for the list of relay networks already added.
        return NetClient.builder()
            .url(URL_GET_WIFI_RELAY_ADDED)
            .params("is_app", 1)// app传参方式传此参数
            .success(GetWifiRelayAddedSuccess(success, error))
            .error(GetWifiRelayAddedError(error))
            .build().get()
    }

    // 设置WIFI 中继相关动作
    fun setWifiRelayAction(
        manual: Int,
        action: Int,
        encryption: Int?,
        mac: String?,
        ssid_submit: String?,
        ssid_hex_submit: String?,
        password_submit: String?,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // manual and action are required Ints. encryption, mac, ssid_submit, ssid_hex_submit and
        // password_submit are nullable and go to params unchanged. This lets one helper serve
        // actions that need only some of them. Both SSID forms are sent, so the caller chooses
        // which one to fill.
        return NetClient.builder()
            .url(URL_SET_WIFI_RELAY_ACTION)
            .params("is_app", 1)// app传参方式传此参数
            .params("manual", manual)
            .params("action", action)
            .params("encryption", encryption)
            .params("mac", mac)
            .params("ssid_submit", ssid_submit)
            .params("ssid_hex_submit", ssid_hex_submit)
            .params("password_submit", password_submit)
            .success(SetWifiRelayActionSuccess(success, error))
            .error(SetWifiRelayActionError(error))
            .build().get()
    }

    //设置5G开关
    fun set5GSwitchStatus(
        status: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The String status goes out as set_action, and the reply types are BaseResponse with
        // GetSettingInfoRsp. setWifi6ProtocolSwitch and setPinPuk use the same key name but send
        // an Int, so the value's type depends on the endpoint.
        return NetClient.builder().url(URL_SET_5G_SWITCH_STATUS)
            .params("is_app", 1)
            .params("set_action", status)
            .formJsonObject(BaseResponse::class.java, GetSettingInfoRsp::class.java)
            .success(Set5GSwitchStatusSuccess(success, error))
            .error(Set5GSwitchStatusError(error))
            .build().get()
    }

    //设置智能网络切换开关
    fun setNetworkPrioritySwitch(
        status: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The String status goes out as smart_switch_network, with the same GetSettingInfoRsp
        // reply types as set5GSwitchStatus.
        return NetClient.builder().url(URL_SET_NETWORK_PRIORITY_SWITCH_STATUS)
            .params("is_app", 1)
            .params("smart_switch_network", status)
            .formJsonObject(BaseResponse::class.java, GetSettingInfoRsp::class.java)
            .success(SetNetworkPrioritySwitchSuccess(success, error))
            .error(SetNetworkPrioritySwitchError(error))
            .build().get()
    }

    //设置优化网络
    fun setOptimizeNetwork(
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // Takes no setting arguments. operator_type_str is always sent as the literal 3, so
        // callers can't choose another value without editing this helper.
        return NetClient.builder().url(URL_SET_OPTIMIZE_NETWORK)
            .params("is_app", 1)
            .params("operator_type_str", 3)
            .success(SetOptimizeNetworkSuccess(success, error))
            .error(SetOptimizeNetworkError(error))
            .build().get()
    }

    //设置节省流量
    fun setEconomizeDataUsage(
        status: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The String status goes out as econ_data_usage. Like the other String switches, this
        // helper declares GetSettingInfoRsp as its reply payload.
        return NetClient.builder().url(URL_SET_ECONOMIZE_DATA_USAGE)
            .params("is_app", 1)
            .params("econ_data_usage", status)
            .formJsonObject(BaseResponse::class.java, GetSettingInfoRsp::class.java)
            .success(SetEconomizeDataUsageSuccess(success, error))
            .error(SetEconomizeDataUsageError(error))
            .build().get()
    }

    //设置WIFI6协议开关
    fun setWifi6ProtocolSwitch(
        switchStatus: Int,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The Int switchStatus goes out as set_action. No reply types are declared, unlike
        // set5GSwitchStatus, which uses the same key.
        return NetClient.builder().url(URL_SET_WIFI6_SWITCH_STATUS)
            .params("is_app", 1)
            .params("set_action", switchStatus)
            .success(SetWifi6ProtocolSwitchSuccess(success, error))
            .error(SetWifi6ProtocolSwitchError(error))
            .build().get()
    }

    //设置热点自动休眠
    fun setHotspotAutoSleepSelect(
        sleepTime: String,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient {
        // The String sleepTime is sent unchanged as set_hotspot_auto_sleep to the
        // URL_SET_SMART_MODE_CHANGE endpoint. No reply types are declared.
        return NetClient.builder().url(URL_SET_SMART_MODE_CHANGE)
            .params("is_app", 1)
            .params("set_hotspot_auto_sleep", sleepTime)
            .success(SetHotspotAutoSleepSelectSuccess(success, error))
            .error(SetHotspotAutoSleepSelectError(error))
            .build().get()
    }

}
