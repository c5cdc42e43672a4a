/*
 * Maps screen names to route path strings: three nested objects hold the paths as constants
 * grouped by their leading segment, and the getters hand one of them back. Some getters override a
 * RouteManager member and others are new here. Most getters return a fixed constant. Two choose at
 * call time: getCommonWebActivity from the guest-login state of the BaseApplication singleton, and
 * getWebMallActivity from WebAppConfig.singleCountry. Open getters let a subclass replace a single
 * path, and the properties at the end send Kotlin property reads through those same getters, so
 * one override changes both ways of asking.
 */
package com.ixvonia.ui.common.route

import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.config.WebAppConfig

/**
 * The class is open and most getters are open too, so a subclass can change where one screen leads
 * without copying the whole table. Callers typed as RouteManager reach these paths through the
 * overrides.
 */
open class MyRouteManager : RouteManager() {

    /**
     * Paths under the /main/ segment. Every constant here and in the sibling objects is a const
     * val, so its text is copied into calling code when that code is compiled; a changed value
     * only takes effect in callers that are rebuilt.
     */
    object Main {
        const val ACTIVITY_HOME = "/main/lansatra_activity_home"
        const val ACTIVITY_TRAFFIC_ACCOUNT = "/main/lansatra_activity_traffic_account"
        const val ACTIVITY_FAQ = "/main/lansatra_activity_faq"
        const val ACTIVITY_FAQ_DETAIL = "/main/lansatra_activity_faq_detail"
        const val ACTIVITY_SELECT_COUNTRY_DIY = "/main/lansatra_activity_select_country_diy"
        const val ACTIVITY_COMMON_SCAN = "/main/lansatra_activity_common_scan"
        const val ACTIVITY_COMMON_NEW_SCAN = "/main/lansatra_activity_common_new_scan"
        const val ACTIVITY_UNIVERSAL_SCAN = "/main/lansatra_activity_universal_scan"
        const val ACTIVITY_DIY_PACKAGE = "/main/lansatra_activity_diy_package"
        const val ACTIVITY_POINT_GOODS_DETAIL = "/main/lansatra_activity_point_goods_detail"
    }

    /**
     * Holds the single /common/ path, which getPayActivity returns.
     */
    object Common {
        const val ACTIVITY_PAY = "/common/lansatra_activity_pay"
    }

    /**
     * Paths under the /personal/ segment; FRAGMENT_PERSONAL_CENTER is the only fragment route, and
     * the rest name activities.
     */
    object Personal {
        const val FRAGMENT_PERSONAL_CENTER = "/personal/lansatra_fragment_personal_center"

        const val ACTIVITY_OTA_SIM_CARD = "/personal/lansatra_activity_ota_sim_card"
        const val ACTIVITY_OTA_SIM_MANUAL_BINDING =
            "/personal/lansatra_activity_ota_sim_manual_binding"
        const val ACTIVITY_OTA_SIM_DETAIL = "/personal/lansatra_activity_ota_sim_detail"
        const val ACTIVITY_MY_PACKET = "/personal/lansatra_activity_my_packet"
        const val ACTIVITY_ALL_PACKET = "/personal/lansatra_activity_all_packet"
        const val ACTIVITY_TRAFFIC_STATISTICS = "/personal/lansatra_activity_traffic_statistics"
        /**
         * The path text reads lansatra_activity_sim_benefit, without the ota_ part of the constant
         * name; callers reach it through getSimBenefitActivity.
         */
        const val ACTIVITY_OTA_SIM_BENEFIT = "/personal/lansatra_activity_sim_benefit"
        const val ACTIVITY_OTA_SIM_EXTENSION = "/personal/lansatra_activity_ota_sim_extension"
        /**
         * These paths have no "lansatra_" prefix, unlike most others in the group. They must stay
         * exactly as written to keep matching.
         */
        const val ACTIVITY_OTA_SIM_PURCHASE_FREQUENCY = "/personal/activity_ota_sim_purchase_frequency"
        const val ACTIVITY_OTA_SIM_PACKET_LIST = "/personal/activity_ota_sim_packet_list"
        const val ACTIVITY_OTA_SIM_TWO_IN_ONE = "/personal/activity_ota_sim_two_in_one"
        const val ACTIVITY_OTA_SIM_MANUAL_ACTIVATION_CODE =
            "/personal/activity_ota_sim_manual_activation_code"
        const val ACTIVITY_OTA_SIM_ESIM_SETTING = "/personal/activity_ota_sim_esim_setting"
        const val ACTIVITY_OTA_SIM_PACKAGE_DETAIL = "/personal/activity_ota_sim_package_detail"
        const val ACTIVITY_OTA_SIM_EXPIRY_PACKET_LIST =
            "/personal/activity_ota_sim_expiry_packet_list"
        const val ACTIVITY_ACCESS_DEVICE = "/personal/lansatra_activity_access_device"
        const val ACTIVITY_MANUAL_BINDING = "/personal/lansatra_activity_manual_binding"
        const val ACTIVITY_DEVICE_BIND_SUCCESS = "/personal/lansatra_activity_device_bind_success"
        const val ACTIVITY_SEARCH_DEVICE = "/personal/lansatra_activity_search_device"
        /**
         * The path ends in search_maps, not search_device_maps, so match on the text rather than
         * the constant name. getSearchDeviceMapsActivity returns this path, while the T10 getter
         * returns the one below.
         */
        const val ACTIVITY_SEARCH_DEVICE_MAPS = "/personal/lansatra_activity_search_maps"
        const val ACTIVITY_SEARCH_DEVICE_MAPS_T10 = "/personal/lansatra_activity_search_maps_t10"
        const val ACTIVITY_CONNECTED_LIST = "/personal/lansatra_activity_connected_list"
        const val ACTIVITY_DEVICE_POWER_SAVE = "/personal/lansatra_activity_device_power_save"
        const val ACTIVITY_BLACK_LIST = "/personal/lansatra_activity_black_list"
        const val ACTIVITY_TRAFFIC_PROTECT = "/personal/lansatra_activity_traffic_protect"
        const val ACTIVITY_SIM_CARD_SET = "/personal/lansatra_activity_sim_card_set"

        /** VPN start  */
        const val ACTIVITY_VPN = "/personal/lansatra_activity_vpn"
        const val ACTIVITY_VPN_DETAIL = "/personal/lansatra_activity_vpn_detail"
        const val ACTIVITY_VPN_CONNECT_STATUS = "/personal/lansatra_activity_vpn_connect_status"
        const val ACTIVITY_VPN_COUNTRY_LIST = "/personal/lansatra_activity_vpn_country_list"
        /** VPN end  */

        const val ACTIVITY_SETTING_WIFI = "/personal/lansatra_activity_setting_wifi"
        const val ACTIVITY_WIFI_INFO = "/personal/lansatra_activity_wifi_info"
        const val ACTIVITY_U5_SIM_MANAGER = "/personal/lansatra_activity_u5_sim_manager"
        const val ACTIVITY_APPLICATION_LIST = "/personal/lansatra_activity_application_list"
        const val ACTIVITY_U5_TRAFFIC_PROTECT = "/personal/lansatra_activity_u5_traffic_protect"
        const val ACTIVITY_HOTSPOT_AUTO_SLEEP =
            "/personal/lansatra_activity_hotspot_auto_sleep" //自动休眠wifi

        const val ACTIVITY_NETWORK_OPTIMIZATION = "/personal/lansatra_activity_network_optimization"

        const val ACTIVITY_ADD_WEBSITE_BLACKLIST =
            "/personal/lansatra_activity_add_website_blacklist"
        const val ACTIVITY_CHILD_NET_CONTROL = "/personal/lansatra_activity_child_net_control"
        /**
         * No "lansatra_" prefix here either; use the text exactly.
         */
        const val ACTIVITY_DEVICE_EMERGENCY_NET = "/personal/activity_device_emergency_net"
        const val ACTIVITY_DEVICE_DOWNLOAD_ESIM_AND_ACTIVE = "/personal/activity_device_download_esim_and_active"
    }

    /**
     * Overrides a RouteManager member. Like the other one-line getters, it returns the same
     * constant on every call and checks no login or config state.
     */
    override fun getHomeActivity(): String {
        return Main.ACTIVITY_HOME
    }

    override fun getPayActivity(): String {
        return Common.ACTIVITY_PAY
    }

    override fun getTrafficAccount(): String {
        return Main.ACTIVITY_TRAFFIC_ACCOUNT
    }

    override fun getMyPacketActivity(): String {
        return Personal.ACTIVITY_MY_PACKET
    }

    override fun getOtaSimActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_CARD
    }

    override fun getOtaSimDetailActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_DETAIL
    }

    override fun getAllPacketActivity(): String {
        return Personal.ACTIVITY_ALL_PACKET
    }

    override fun getSimBenefitActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_BENEFIT
    }

    override fun getOtaSimExtensionActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_EXTENSION
    }

    override fun getOtaSimPurchaseFrequencyActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_PURCHASE_FREQUENCY
    }

    override fun getOtaSimPaketListActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_PACKET_LIST
    }

    override fun getOtaSimTwoInOneActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_TWO_IN_ONE
    }

    override fun getOtaSimManualActivationCodeActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_MANUAL_ACTIVATION_CODE
    }

    override fun getOtaSimEsimSettingActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_ESIM_SETTING
    }

    override fun getOtaSimPackageDetailActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_PACKAGE_DETAIL
    }

    override fun getOtaSimExpiryPaketListActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_EXPIRY_PACKET_LIST
    }

    override fun getTrafficStatisticsActivity(): String {
        return Personal.ACTIVITY_TRAFFIC_STATISTICS
    }

    /**
     * Returns the only fragment route in the table; every other getter here leads to an activity
     * path.
     */
    override fun getPersonalCenterFragment(): String {
        return Personal.FRAGMENT_PERSONAL_CENTER
    }

    override fun getFaqActivity(): String {
        return Main.ACTIVITY_FAQ
    }

    /**
     * Returns ACTIVITY_COMMON_NEW_SCAN. This getter is open and is declared here rather than
     * overridden, and the commonScanActivity property reads it, so a subclass override changes
     * both.
     */
    open fun getCommonScanActivity(): String {
        return Main.ACTIVITY_COMMON_NEW_SCAN
    }

    override fun getUniversalScanActivity(): String {
        return Main.ACTIVITY_UNIVERSAL_SCAN
    }

    /**
     * Overrides a RouteManager member. isGuestLogin is read through the BaseApplication singleton
     * on every call, so the same urlType can give a different path before and after login. A
     * signed-in user gets "/main/activity_common_web" whatever urlType is passed.
     */
    override fun getCommonWebActivity(urlType: Int): String {
        // Guests may open the web page only for url types -1 and 8; otherwise they are sent to login
        return if (BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
            // Only the exact values -1 and 8 pass for a guest. For example, a guest asking for
            // urlType 0 or 3 falls to the else branch and gets "/login/activity_login" instead of
            // the web page.
            when (urlType) {
                -1 -> "/main/activity_common_web"
                // This branch returns the same path as the -1 branch.
                8 -> {
                    "/main/activity_common_web"
                }

                else -> {
                    "/login/activity_login"
                }
            }
        } else {
            "/main/activity_common_web"
        }
    }

    override fun getDiyPackageActivity(): String {
        return Main.ACTIVITY_DIY_PACKAGE
    }

    open fun getFaqDetailActivity(): String {
        return Main.ACTIVITY_FAQ_DETAIL
    }

    open fun getSelectCountryDiyActivity(): String {
        return Main.ACTIVITY_SELECT_COUNTRY_DIY
    }

    open fun getManualBindingActivity(): String {
        return Personal.ACTIVITY_MANUAL_BINDING
    }

    open fun getOtaSimManualBindingActivity(): String {
        return Personal.ACTIVITY_OTA_SIM_MANUAL_BINDING
    }

    open fun getDeviceBindSuccessActivity(): String {
        return Personal.ACTIVITY_DEVICE_BIND_SUCCESS
    }

    open fun getConnectedListActivity(): String {
        return Personal.ACTIVITY_CONNECTED_LIST
    }

    open fun getSearchDeviceActivity(): String {
        return Personal.ACTIVITY_SEARCH_DEVICE
    }

    open fun getSearchDeviceMapsActivity(): String {
        return Personal.ACTIVITY_SEARCH_DEVICE_MAPS
    }
    open fun getSearchDeviceMapsT10Activity(): String {
        return Personal.ACTIVITY_SEARCH_DEVICE_MAPS_T10
    }

    open fun getDevicePowerSaveActivity(): String {
        return Personal.ACTIVITY_DEVICE_POWER_SAVE
    }

    open fun getBlackListActivity(): String {
        return Personal.ACTIVITY_BLACK_LIST
    }

    open fun getSimCardSetActivity(): String {
        return Personal.ACTIVITY_SIM_CARD_SET
    }

    open fun getTrafficProtectActivity(): String {
        return Personal.ACTIVITY_TRAFFIC_PROTECT
    }

    /**
     * Returns a /main/ path even though it sits among the /personal/ getters; which object a
     * constant comes from is what sets the segment.
     */
    override fun getPointGoodsDetailActivity(): String {
        return Main.ACTIVITY_POINT_GOODS_DETAIL
    }

    /** VPN start  */
    open fun getVPNActivity(): String {
        return Personal.ACTIVITY_VPN
    }

    open fun getVPNDetailActivity(): String {
        return Personal.ACTIVITY_VPN_DETAIL
    }

    open fun getVPNConnectStatusActivity(): String {
        return Personal.ACTIVITY_VPN_CONNECT_STATUS
    }

    open fun getVPNCountryListActivity(): String {
        return Personal.ACTIVITY_VPN_COUNTRY_LIST
    }
    /** VPN end  */

    open fun getAccessDeviceActivity(): String {
        return Personal.ACTIVITY_ACCESS_DEVICE
    }

    /**
     * WebAppConfig.singleCountry is read on every call: true gives "/main/activity_web_mall" and
     * false gives "/main/activity_web_mall_native". Like the web and login routes above, both are
     * literals rather than entries in the nested objects.
     */
    override fun getWebMallActivity(): String {
        return if (WebAppConfig.singleCountry) {
            "/main/activity_web_mall"
        } else {
            "/main/activity_web_mall_native"
        }
    }

    /**
     * The expression-bodied getters from here down behave like the block-bodied ones above: each
     * returns one constant.
     */
    open fun getSettingWifiActivity(): String = Personal.ACTIVITY_SETTING_WIFI

    open fun getWifiInfoActivity(): String = Personal.ACTIVITY_WIFI_INFO

    //father child net control
    open fun getChildNetControlActivity(): String = Personal.ACTIVITY_CHILD_NET_CONTROL

    open fun getAddWebsiteBlacklistActivity(): String = Personal.ACTIVITY_ADD_WEBSITE_BLACKLIST

    /**
     * This getter is not open, so a subclass cannot change its path. The same holds for
     * getApplicationListActivity, getNetworkOptimizationActivity, getHotspotAutoSleep,
     * getDeviceEmergencyNet and getDeviceDownloadEsimAndActive.
     */
    fun getU5SimManagerActivity(): String = Personal.ACTIVITY_U5_SIM_MANAGER

    fun getApplicationListActivity(): String = Personal.ACTIVITY_APPLICATION_LIST
    fun getNetworkOptimizationActivity(): String = Personal.ACTIVITY_NETWORK_OPTIMIZATION
    open fun getU5TrafficProtectActivity(): String = Personal.ACTIVITY_U5_TRAFFIC_PROTECT
    //自动休眠wifi
    fun getHotspotAutoSleep(): String = Personal.ACTIVITY_HOTSPOT_AUTO_SLEEP

    /**
     * The deviceEmergencyNet, networkOptimizationActivity, hotspotAutoSleep and
     * deviceDownloadEsimAndActive properties read final getters, so they yield the constants in
     * Personal even on a subclass.
     */
    fun getDeviceEmergencyNet(): String = Personal.ACTIVITY_DEVICE_EMERGENCY_NET

    fun getDeviceDownloadEsimAndActive(): String = Personal.ACTIVITY_DEVICE_DOWNLOAD_ESIM_AND_ACTIVE


    // Kotlin callers read these paths as properties (routeManager.homeActivity) as well as through
    // the getters; each property asks its overridable getter.
    val accessDeviceActivity: String
        @JvmName("accessDeviceActivityPath") get() = getAccessDeviceActivity()
    val addWebsiteBlacklistActivity: String
        @JvmName("addWebsiteBlacklistActivityPath") get() = getAddWebsiteBlacklistActivity()
    val childNetControlActivity: String
        @JvmName("childNetControlActivityPath") get() = getChildNetControlActivity()
    val commonScanActivity: String
        /**
         * Goes through getCommonScanActivity, so it gives the ACTIVITY_COMMON_NEW_SCAN path unless
         * a subclass overrides that getter.
         */
        @JvmName("commonScanActivityPath") get() = getCommonScanActivity()
    val connectedListActivity: String
        @JvmName("connectedListActivityPath") get() = getConnectedListActivity()
    val deviceDownloadEsimAndActive: String
        @JvmName("deviceDownloadEsimAndActivePath") get() = getDeviceDownloadEsimAndActive()
    val deviceEmergencyNet: String
        @JvmName("deviceEmergencyNetPath") get() = getDeviceEmergencyNet()
    val devicePowerSaveActivity: String
        @JvmName("devicePowerSaveActivityPath") get() = getDevicePowerSaveActivity()
    val hotspotAutoSleep: String
        @JvmName("hotspotAutoSleepPath") get() = getHotspotAutoSleep()
    val networkOptimizationActivity: String
        @JvmName("networkOptimizationActivityPath") get() = getNetworkOptimizationActivity()
    val searchDeviceMapsActivity: String
        @JvmName("searchDeviceMapsActivityPath") get() = getSearchDeviceMapsActivity()
    val searchDeviceMapsT10Activity: String
        @JvmName("searchDeviceMapsT10ActivityPath") get() = getSearchDeviceMapsT10Activity()
    val selectCountryDiyActivity: String
        @JvmName("selectCountryDiyActivityPath") get() = getSelectCountryDiyActivity()
    val settingWifiActivity: String
        @JvmName("settingWifiActivityPath") get() = getSettingWifiActivity()
    val simCardSetActivity: String
        @JvmName("simCardSetActivityPath") get() = getSimCardSetActivity()
    val trafficProtectActivity: String
        @JvmName("trafficProtectActivityPath") get() = getTrafficProtectActivity()
    val u5TrafficProtectActivity: String
        @JvmName("u5TrafficProtectActivityPath") get() = getU5TrafficProtectActivity()
    /**
     * vPNActivity and the vpnActivity property below both call getVPNActivity, so they always give
     * the same path, and an override of that getter changes both.
     */
    val vPNActivity: String
        @JvmName("vPNActivityPath") get() = getVPNActivity()
    val wifiInfoActivity: String
        @JvmName("wifiInfoActivityPath") get() = getWifiInfoActivity()
    val manualBindingActivity: String
        @JvmName("manualBindingActivityPath") get() = getManualBindingActivity()
    val otaSimManualBindingActivity: String
        @JvmName("otaSimManualBindingActivityPath") get() = getOtaSimManualBindingActivity()
    val vpnActivity: String
        @JvmName("vpnActivityPath") get() = getVPNActivity()
    /**
     * Reads the open getVPNDetailActivity, so a subclass override of that getter shows up here as
     * well.
     */
    val vpnDetailActivity: String
        @JvmName("vpnDetailActivityPath") get() = getVPNDetailActivity()
}
