/*
 * Maps screen, fragment and service identifiers to route path strings, kept as compile-time
 * constants in nested objects grouped by the first path segment. Open getter methods hand those
 * constants out, or an empty string where the base has no route, and a subclass overrides any
 * getter to send callers elsewhere. The read-only properties at the end forward each to its
 * getter, so property syntax and overrides always agree. There is no shared state and no call
 * order: each call returns a constant or whatever the override computes.
 */
package com.ixvonia.ui.common.route

/**
 * Open and instantiable as is, so the base can serve as the default route table. It declares no
 * backing fields, and nothing is cached: each getter or property read computes its value again, so
 * an override takes effect on the very next call.
 */
open class RouteManager {

    /**
     * All members are const val, which Kotlin inlines into the calling code at compile time.
     * Changing a string here reaches a caller only once that caller is recompiled. Going through
     * the getters picks up overrides at run time.
     */
    object Main {
        /**
         * Most Main paths take the form "/main/activity_<name>", with two segments and a leading
         * slash. Keep new entries in that shape so they sit beside the rest.
         */
        const val ACTIVITY_PROVISION = "/main/activity_provision"
        const val ACTIVITY_TRAFFIC_ACCOUNT = "/main/activity_traffic_account"
        const val FRAGMENT_HOME_CARD = "/main/fragment_home_card"
        const val ACTIVITY_GUIDE = "/main/activity_guide"
        const val ACTIVITY_SETTINGS = "/main/activity_settings"
        const val ACTIVITY_RECEIVE_NOTIFY = "/main/activity_receive_notify"
        const val ACTIVITY_RECEIVE_EMAIL = "/main/activity_receive_email"
        const val ACTIVITY_LANGUAGE = "/main/activity_language"
        const val ACTIVITY_THEME_SWITCH = "/main/activity_theme_switch"
        const val ACTIVITY_PASSWORD = "/main/activity_password"
        const val ACTIVITY_ACCOUNT_MANAGER = "/main/activity_account_manager"
        const val ACTIVITY_ACCOUNT_DELETE = "/main/activity_account_delete"
        const val ACTIVITY_PERSONALIZED_SERVICE = "/main/activity_personalized_service"
        const val ACTIVITY_DEVICE_GUIDE = "/main/activity_device_guide"
        /**
         * Track.ACTIVITY_GOODS_DETAIL holds this same string, so both names lead to one route.
         * getGoodsDetailActivity reads this copy.
         */
        const val ACTIVITY_GOODS_DETAIL = "/main/activity_goods_detail"
        const val ACTIVITY_MALL_SEARCH = "/main/activity_mall_search"
        const val ACTIVITY_NETWORK_REPAIR = "/main/activity_network_repair"
        const val ACTIVITY_PACKAGE_LIST = "/main/activity_package_list"
        const val ACTIVITY_GOOD_LIST = "/main/activity_good_list"
        const val ACTIVITY_COUPON = "/main/activity_coupon"
        const val ACTIVITY_COUNTRY_LIST = "/main/activity_country_list"
        const val ACTIVITY_SCAN = "/main/activity_scan"
        const val ACTIVITY_CONTACT_US = "/main/activity_contact_us"
        const val ACTIVITY_PRIVACY_AGREEMENT = "/main/activity_privacy_agreement"
        const val ACTIVITY_COMMON_WEB = "/main/activity_common_web"
        const val ACTIVITY_FLUTTER_WEB = "/main/activity_flutter_web"
        const val ACTIVITY_COMMON_PICTURE_WEB = "/main/activity_common_picture_web"
        const val ACTIVITY_BANNER = "/main/activity_banner"
        const val ACTIVITY_PROMOTION_GOODS = "/main/activity_promotion_goods"
        const val ACTIVITY_AUTO_SWITCH_PKG = "/main/activity_auto_switch_pkg"
        const val ACTIVITY_RECEIVE_MESSAGE = "/main/activity_receive_message"
        const val ACTIVITY_DEVICE_GUIDE_WEB = "/main/activity_device_guide_web"
        const val ACTIVITY_TRAFFIC_MALL = "/main/activity_traffic_mall"
        const val ACTIVITY_WEB_MALL = "/main/activity_web_mall"
        const val ACTIVITY_ESIM_GOODS = "/main/activity_esim_goods"
        const val ACTIVITY_WEB_MALL_NATIVE = "/main/activity_web_mall_native"
        const val ACTIVITY_USAGE_SCENE = "/main/activity_usage_scene"
    }

    /**
     * Login paths are read by getLoginActivity and getCountryCodeActivity, and through the
     * loginActivity and countryCodeActivity properties.
     */
    object Login {
        const val ACTIVITY_LOGIN = "/login/activity_login"
        const val ACTIVITY_COUNTRY_CODE = "/login/activity_country_code"
    }

    /**
     * Both entries are under "/growing/". getMessageCenterActivity and getMessageDetailActivity
     * return them, but only the first has a property below.
     */
    object Growing {
        const val ACTIVITY_MESSAGE_CENTER = "/growing/activity_message_center"
        const val ACTIVITY_MESSAGE_DETAIL = "/growing/activity_message_detail"
    }

    /**
     * Unlike Main and Personal, most Track values drop the "activity_" prefix and use
     * "/track/<name>". Two entries use a different first segment.
     */
    object Track {
        const val ACTIVITY_PER_TRACKER = "/track/per_tracker"
        const val ACTIVITY_TRACKER = "/track/tracker"
        const val ACTIVITY_TRACKER_EDIT_INFO = "/track/edit_info"
        const val ACTIVITY_HISTORY_TRACK = "/track/history_track"
        const val ACTIVITY_ELECTRONIC_HOME = "/track/electronic_home"
        const val ACTIVITY_ELECTRONIC_FENCE = "/track/electronic_fence"
        const val ACTIVITY_MODIFY_RECORDER = "/track/record"
        /**
         * This value's first segment is "/emergency/", not "/track/", although it is grouped with
         * Track. getEmergencyNet and the emergencyNet property return it unchanged.
         */
        const val ACTIVITY_EMERGENCY_NET = "/emergency/net"
        const val ACTIVITY_AIRPLANE_MODE = "/track/airplane_mode"
        const val ACTIVITY_FAMILY_GROUP = "/track/family_group"
        const val ACTIVITY_FAMILY_INVITATION = "/track/family_invitation"
        const val ACTIVITY_FAMILY_SHARE = "/track/family_share"
        const val ACTIVITY_SETTING_AIRPLANE_MODE = "/track/setting_airplane_mode"
        const val ACTIVITY_PET_MUSIC = "/track/pet_music"
        const val ACTIVITY_CALL_LOG = "/track/call_log"
        const val ACTIVITY_TRAINING_LIST = "/track/training_list"
        const val ACTIVITY_CALL_TRAINING = "/track/call_training"
        const val ACTIVITY_REQUIREMENT_TRAINING = "/track/requirement_training"
        const val ACTIVITY_PLAYER = "/track/player"
        const val ACTIVITY_VOICE_COLLECTION_EXPLAIN = "/track/voice_collection_explain"
        const val ACTIVITY_VOICE_COLLECTION = "/track/voice_collection"
        /**
         * Holds the same string as Main.ACTIVITY_GOODS_DETAIL, not a "/track/" path. A change to
         * one constant does not carry over to the other.
         */
        const val ACTIVITY_GOODS_DETAIL = "/main/activity_goods_detail"
        const val ACTIVITY_VOICE_SEND = "/track/voice_send"
        const val ACTIVITY_PET_ADD_PET_SEARCH = "/track/pet_add_pet_search"
        const val ACTIVITY_PET_ADD_PET = "/track/pet_add_pet"
        const val ACTIVITY_PET_CALL = "/track/pet_call"
    }

    /**
     * The Personal paths cover activities and fragments. FRAGMENT_PERSONAL_CENTER and
     * FRAGMENT_DEVICE_LIST share the "/personal/" prefix with the activity entries.
     */
    object Personal {
        const val ACTIVITY_PERSONAL_CENTER = "/personal/activity_personal_center"
        const val FRAGMENT_PERSONAL_CENTER = "/personal/fragment_personal_center"

        const val ACTIVITY_EXCHANGE_POINTS_SUCCESS = "/personal/activity_exchange_points_success"

        const val ACTIVITY_FEEDBACK = "/personal/activity_feedback"
        const val ACTIVITY_ACCOUNT_INFO = "/personal/activity_account_info"
        const val ACTIVITY_RECHARGE_CODE_SUC = "/personal/activity_recharge_code_suc"
        const val ACTIVITY_RECHARGE_CARD = "/personal/activity_recharge_card"
        const val ACTIVITY_EXPIRY_PACKET = "/personal/activity_expiry_packet"
        const val ACTIVITY_DEBUG = "/personal/activity_debug"
        const val ACTIVITY_BALANCE = "/personal/activity_balance"
        const val ACTIVITY_ORDER_MANAGER = "/personal/activity_order_manager"
        const val ACTIVITY_FLOW_MIGRATE = "/personal/activity_flow_migrate"
        const val ACTIVITY_REAL_NAME_VERIFY = "/personal/activity_real_name_verify"
        const val FRAGMENT_DEVICE_LIST = "/personal/fragment_device_list"
        const val FRAGMENT_DEVICE_PAGE = "http://personal/fragment_device_page"
        const val ACTIVITY_SCENE_DETAIL = "/personal/activity_scene_detail"
        const val ACTIVITY_DEVICE_DETAIL = "/personal/activity_device_detail"
        const val ACTIVITY_SCENE_DESCRIPTION = "/personal/activity_scene_description"
        const val ACTIVITY_INVOICE = "/personal/activity_invoice"
        const val ACTIVITY_ACCOUNT_COUPON = "/personal/activity_account_coupon"
        const val ACTIVITY_YOU_ZAN = "/personal/activity_you_zan"
        const val ACTIVITY_USER_GUIDE = "/personal/activity_user_guide"
    }

    /**
     * These three are returned by getPendingActivity, getCysPayActivity and
     * getTransferPayActivity. Only pendingActivity has a property below; the other two are reached
     * through their functions only.
     */
    object Common {
        const val ACTIVITY_PENDING = "/common/activity_pending"
        const val ACTIVITY_CYBERSOURCE = "/common/activity_cybersource"
        const val ACTIVITY_TRANS_PAY = "/common/activity_trans_pay"
    }

    /**
     * The path here is read by getPushProvider, which has no property below.
     */
    object Provider {
        const val PROVIDER_PUSH = "/provider/push"
    }

    /**
     * Tourist paths are read by the three getTourist* getters. Only the service and device entries
     * have properties below.
     */
    object Tourist {
        const val ACTIVITY_TOURIST_SERVICE = "/tourist/service"
        const val ACTIVITY_TOURIST_DEVICE = "/tourist/device"
        const val ACTIVITY_TOURIST_SIM_FREE = "/tourist/sim_free"
    }

    /**
     * The base returns an empty string, so only an overriding subclass can give this route a path.
     * The homeActivity property reads through this method and returns whatever the override
     * supplies.
     */
    open fun getHomeActivity(): String {
        return ""
    }

    /**
     * Empty in the base as well. An override is the only way payActivity becomes non-empty.
     */
    open fun getPayActivity(): String {
        return ""
    }

    /**
     * Getters from here on return a constant from the nested objects. Overriding one redirects its
     * callers without touching the constant, which other code may still read directly.
     */
    open fun getDeviceGuideActivity(): String {
        return Main.ACTIVITY_DEVICE_GUIDE
    }

    open fun getHomeCardFragment(): String {
        return Main.FRAGMENT_HOME_CARD
    }

    open fun getTrafficAccount(): String {
        return Main.ACTIVITY_TRAFFIC_ACCOUNT
    }

    open fun getWebMallActivity(): String {
        return Main.ACTIVITY_WEB_MALL
    }

    open fun getProvisionActivity(): String {
        return Main.ACTIVITY_PROVISION
    }

    open fun getSettingsActivity(): String {
        return Main.ACTIVITY_SETTINGS
    }

    open fun getLoginActivity(): String {
        return Login.ACTIVITY_LOGIN
    }

    /**
     * The Track getters below each return one Track constant. Their names do not always match the
     * constant's, for example getHistoryTracker returns ACTIVITY_HISTORY_TRACK.
     */
    open fun getPerTracker(): String {
        return Track.ACTIVITY_PER_TRACKER
    }

    open fun getTracker(): String {
        return Track.ACTIVITY_TRACKER
    }

    open fun getActivityTrackerEditInfo(): String {
        return Track.ACTIVITY_TRACKER_EDIT_INFO
    }

    open fun getHistoryTracker(): String {
        return Track.ACTIVITY_HISTORY_TRACK
    }

    open fun getElectronicHome(): String {
        return Track.ACTIVITY_ELECTRONIC_HOME
    }

    open fun getElectronicFence(): String {
        return Track.ACTIVITY_ELECTRONIC_FENCE
    }

    open fun getModifyRecorder(): String {
        return Track.ACTIVITY_MODIFY_RECORDER
    }
    /**
     * Returns "/emergency/net", which lies outside the "/track/" prefix even though it comes from
     * the Track object.
     */
    open fun getEmergencyNet(): String {
        return Track.ACTIVITY_EMERGENCY_NET
    }

    open fun getAirplaneMode(): String {
        return Track.ACTIVITY_AIRPLANE_MODE
    }

    open fun getPetMusic(): String {
        return Track.ACTIVITY_PET_MUSIC
    }

    open fun getSettingAirplaneMode(): String {
        return Track.ACTIVITY_SETTING_AIRPLANE_MODE
    }

    /**
     * From here through getOtaSimExpiryPaketListActivity, every getter returns an empty string in
     * the base. Each needs an override before its route, or its property, yields a path.
     */
    open fun getMyPacketActivity(): String {
        return ""
    }

    open fun getTrafficStatisticsActivity(): String {
        return ""
    }

    open fun getOtaSimActivity(): String {
        return ""
    }

    open fun getOtaSimDetailActivity(): String {
        return ""
    }

    open fun getAllPacketActivity(): String {
        return ""
    }

    open fun getSimBenefitActivity(): String {
        return ""
    }

    open fun getOtaSimExtensionActivity(): String {
        return ""
    }

    open fun getOtaSimPurchaseFrequencyActivity(): String {
        return ""
    }

    open fun getOtaSimPaketListActivity(): String {
        return ""
    }

    open fun getOtaSimTwoInOneActivity(): String {
        return ""
    }

    open fun getOtaSimManualActivationCodeActivity(): String {
        return ""
    }

    open fun getOtaSimEsimSettingActivity(): String {
        return ""
    }

    open fun getOtaSimPackageDetailActivity(): String {
        return ""
    }

    open fun getOtaSimExpiryPaketListActivity(): String {
        return ""
    }

    /**
     * The activity and fragment forms of the personal center are separate constants. Only
     * getPersonalCenterFragment has a matching property below.
     */
    open fun getPersonalCenterActivity(): String {
        return Personal.ACTIVITY_PERSONAL_CENTER
    }

    open fun getPersonalCenterFragment(): String {
        return Personal.FRAGMENT_PERSONAL_CENTER
    }

    open fun getGuideActivity(): String {
        return Main.ACTIVITY_GUIDE
    }

    /**
     * This getter and the three after it, through getBootConnectionActivity, return an empty
     * string in the base.
     */
    open fun getConnectActivity(): String {
        return ""
    }

    open fun getSimRoamActivity(): String {
        return ""
    }

    open fun getTrafficProtectionActivity(): String {
        return ""
    }

    open fun getBootConnectionActivity(): String {
        return ""
    }

    open fun getReceiveNotifyActivity(): String {
        return Main.ACTIVITY_RECEIVE_NOTIFY
    }

    open fun getReceiveEmailActivity(): String {
        return Main.ACTIVITY_RECEIVE_EMAIL
    }

    open fun getThemeSwitchActivity(): String {
        return Main.ACTIVITY_THEME_SWITCH
    }

    open fun getLanguageActivity(): String {
        return Main.ACTIVITY_LANGUAGE
    }

    open fun getPasswordActivity(): String {
        return Main.ACTIVITY_PASSWORD
    }

    open fun getAccountManagerActivity(): String {
        return Main.ACTIVITY_ACCOUNT_MANAGER
    }

    open fun getAccountDeleteActivity(): String {
        return Main.ACTIVITY_ACCOUNT_DELETE
    }

    open fun getPersonalizedServiceActivity(): String {
        return Main.ACTIVITY_PERSONALIZED_SERVICE
    }

    /**
     * Also empty in the base. The faqActivity property therefore reads an empty string unless a
     * subclass overrides this method.
     */
    open fun getFaqActivity(): String {
        return ""
    }

    open fun getGoodsDetailActivity(): String {
        return Main.ACTIVITY_GOODS_DETAIL
    }

    open fun getMallSearch(): String {
        return Main.ACTIVITY_MALL_SEARCH
    }

    open fun getNetworkRepair(): String {
        return Main.ACTIVITY_NETWORK_REPAIR
    }

    open fun getGoodList(): String {
        return Main.ACTIVITY_GOOD_LIST
    }

    open fun getPackageList(): String {
        return Main.ACTIVITY_PACKAGE_LIST
    }

    open fun getCouponActivity(): String {
        return Main.ACTIVITY_COUPON
    }

    open fun getScanActivity(): String {
        return Main.ACTIVITY_SCAN
    }

    open fun getContactUsActivity(): String {
        return Main.ACTIVITY_CONTACT_US
    }

    open fun getPrivacyAgreementActivity(): String {
        return Main.ACTIVITY_PRIVACY_AGREEMENT
    }

    /**
     * urlType defaults to -1. The base returns ACTIVITY_COMMON_WEB for every urlType value, so any
     * choice based on it has to live in an override. The commonWebActivity property always calls
     * this with the default.
     */
    open fun getCommonWebActivity(urlType: Int = -1): String {
        return Main.ACTIVITY_COMMON_WEB
    }

    /**
     * Same shape as getCommonWebActivity: urlType defaults to -1 and the base returns
     * ACTIVITY_FLUTTER_WEB whatever it is. There is no property for this route.
     */
    open fun getFlutterWebActivity(urlType: Int = -1): String {
        return Main.ACTIVITY_FLUTTER_WEB
    }

    open fun getBannerActivity(): String {
        return Main.ACTIVITY_BANNER
    }

    open fun getPromotionActivity(): String {
        return Main.ACTIVITY_PROMOTION_GOODS
    }

    open fun getCountryListActivity(): String {
        return Main.ACTIVITY_COUNTRY_LIST
    }

    open fun getAutoSwitchPkgActivity(): String {
        return Main.ACTIVITY_AUTO_SWITCH_PKG
    }

    /**
     * Empty in the base, like the OTA SIM getters above.
     */
    open fun getDiyPackageActivity(): String {
        return ""
    }

    open fun getMessageCenterActivity(): String {
        return Growing.ACTIVITY_MESSAGE_CENTER
    }

    open fun getMessageDetailActivity(): String {
        return Growing.ACTIVITY_MESSAGE_DETAIL
    }

    open fun getFeedbackActivity(): String {
        return Personal.ACTIVITY_FEEDBACK
    }

    open fun getAccountInfoActivity(): String {
        return Personal.ACTIVITY_ACCOUNT_INFO
    }

    open fun getRechargeCardActivity(): String {
        return Personal.ACTIVITY_RECHARGE_CARD
    }

    open fun getDebugActivity(): String {
        return Personal.ACTIVITY_DEBUG
    }

    open fun getBalanceActivity(): String {
        return Personal.ACTIVITY_BALANCE
    }

    open fun getOrderManagerActivity(): String {
        return Personal.ACTIVITY_ORDER_MANAGER
    }

    open fun getRealNameVerify(): String {
        return Personal.ACTIVITY_REAL_NAME_VERIFY
    }

    open fun getDeviceListFragment(): String {
        return Personal.FRAGMENT_DEVICE_LIST
    }

    /**
     * Returns Personal.FRAGMENT_DEVICE_PAGE unchanged.
     */
    open fun getDevicePageFragment(): String {
        return Personal.FRAGMENT_DEVICE_PAGE
    }

    open fun getSceneDetailActivity(): String {
        return Personal.ACTIVITY_SCENE_DETAIL
    }

    open fun getDeviceDetailActivity(): String {
        return Personal.ACTIVITY_DEVICE_DETAIL
    }

    open fun getSceneDescriptionActivity(): String {
        return Personal.ACTIVITY_SCENE_DESCRIPTION
    }

    open fun getInvoiceActivity(): String {
        return Personal.ACTIVITY_INVOICE
    }

    open fun getAccountCouponActivity(): String {
        return Personal.ACTIVITY_ACCOUNT_COUPON
    }

    open fun getPendingActivity(): String {
        return Common.ACTIVITY_PENDING
    }

    /**
     * Returns Common.ACTIVITY_CYBERSOURCE. Callers reach it only through this function, since no
     * property forwards to it.
     */
    open fun getCysPayActivity(): String {
        return Common.ACTIVITY_CYBERSOURCE
    }

    open fun getReceiveMessageActivity(): String {
        return Main.ACTIVITY_RECEIVE_MESSAGE
    }

    /**
     * An expression body behaves the same as the block bodies above: it still returns a constant
     * and can still be overridden.
     */
    open fun getExchangePointSuccessActivity(): String =
        Personal.ACTIVITY_EXCHANGE_POINTS_SUCCESS


    /**
     * The return type is inferred from "" as String, so an override must also return String. The
     * base value is empty.
     */
    open fun getPointGoodsDetailActivity() = ""

    /**
     * The getters from here to getExpiryPacketActivity use expression bodies. Each returns the
     * named constant and stays open.
     */
    open fun getCountryCodeActivity() : String = Login.ACTIVITY_COUNTRY_CODE

    open fun getTransferPayActivity(): String = Common.ACTIVITY_TRANS_PAY

    open fun getRechargeCardSucActivity(): String = Personal.ACTIVITY_RECHARGE_CODE_SUC

    open fun getExpiryPacketActivity(): String = Personal.ACTIVITY_EXPIRY_PACKET

    open fun getDeviceGuideWebActivity(): String {
        return Main.ACTIVITY_DEVICE_GUIDE_WEB
    }

    open fun getFlowMigrateActivity(): String {
        return Personal.ACTIVITY_FLOW_MIGRATE
    }

    /**
     * Returns the single Provider path. Unlike most getters here it has no property form.
     */
    open fun getPushProvider(): String {
        return Provider.PROVIDER_PUSH
    }

    open fun getTouristServiceActivity(): String {
        return Tourist.ACTIVITY_TOURIST_SERVICE
    }

    open fun getTouristDeviceActivity(): String {
        return Tourist.ACTIVITY_TOURIST_DEVICE
    }

    open fun getTouristSimFreeActivity(): String {
        return Tourist.ACTIVITY_TOURIST_SIM_FREE
    }

    open fun getTrafficMallActivity(): String {
        return Main.ACTIVITY_TRAFFIC_MALL
    }

    open fun getUsageSceneActivity(): String {
        return Main.ACTIVITY_USAGE_SCENE
    }

    open fun getESIMGoodsActivity(): String {
        return Main.ACTIVITY_ESIM_GOODS
    }

    /**
     * Empty in the base. The universalScanActivity property follows whatever an override returns.
     */
    open fun getUniversalScanActivity(): String {
        return ""
    }

    open fun getYouZanActivity(): String {
        return Personal.ACTIVITY_YOU_ZAN
    }

    /**
     * The tracker call-log, training, player and voice getters each return the matching Track
     * constant.
     */
    open fun getTrackerCallLogActivity(): String {
        return Track.ACTIVITY_CALL_LOG
    }

    open fun getTrackerTrainingListActivity(): String {
        return Track.ACTIVITY_TRAINING_LIST
    }

    open fun getTrackerCallTrainingActivity(): String {
        return Track.ACTIVITY_CALL_TRAINING
    }

    open fun getTrackerRequirementTrainingActivity(): String {
        return Track.ACTIVITY_REQUIREMENT_TRAINING
    }

    open fun getTrackerPlayerActivity(): String {
        return Track.ACTIVITY_PLAYER
    }

    open fun getTrackerVoiceCollectionExplainActivity(): String {
        return Track.ACTIVITY_VOICE_COLLECTION_EXPLAIN
    }

    open fun getTrackerVoiceCollectionActivity(): String {
        return Track.ACTIVITY_VOICE_COLLECTION
    }

    open fun getTrackerVoiceSendActivity(): String {
        return Track.ACTIVITY_VOICE_SEND
    }

    /**
     * No property below forwards to this getter, so Kotlin callers must call it as a function.
     */
    open fun getTrackerPetAddPetSearchActivity(): String {
        return Track.ACTIVITY_PET_ADD_PET_SEARCH
    }

    open fun getTrackerPetAddPetActivity(): String {
        return Track.ACTIVITY_PET_ADD_PET
    }

    /**
     * Named getTrackPetCall rather than getTracker..., and its property is trackPetCall. Both
     * forms return Track.ACTIVITY_PET_CALL.
     */
    open fun getTrackPetCall(): String {
        return Track.ACTIVITY_PET_CALL
    }

    /**
     * Returns the picture variant of the web route, a separate constant from ACTIVITY_COMMON_WEB.
     */
    open fun getCommonPictureWeb(): String {
        return Main.ACTIVITY_COMMON_PICTURE_WEB
    }

    /**
     * The three family getters return Track constants. The order here (group, share, invitation)
     * differs from the order in the Track object.
     */
    open fun getTrackerFamilyGroupActivity(): String {
        return Track.ACTIVITY_FAMILY_GROUP
    }

    open fun getTrackerFamilyShareActivity(): String {
        return Track.ACTIVITY_FAMILY_SHARE
    }

    open fun getTrackerFamilyInvitationActivity(): String {
        return Track.ACTIVITY_FAMILY_INVITATION
    }

    // Kotlin callers read these paths as properties (routeManager.homeActivity) as well as through
    // the getters; each property asks its overridable getter.
    val accountCouponActivity: String
        @JvmName("accountCouponActivityPath") get() = getAccountCouponActivity()
    val accountDeleteActivity: String
        @JvmName("accountDeleteActivityPath") get() = getAccountDeleteActivity()
    val accountInfoActivity: String
        @JvmName("accountInfoActivityPath") get() = getAccountInfoActivity()
    val accountManagerActivity: String
        @JvmName("accountManagerActivityPath") get() = getAccountManagerActivity()
    val activityTrackerEditInfo: String
        @JvmName("activityTrackerEditInfoPath") get() = getActivityTrackerEditInfo()
    val airplaneMode: String
        @JvmName("airplaneModePath") get() = getAirplaneMode()
    val allPacketActivity: String
        @JvmName("allPacketActivityPath") get() = getAllPacketActivity()
    val autoSwitchPkgActivity: String
        @JvmName("autoSwitchPkgActivityPath") get() = getAutoSwitchPkgActivity()
    val balanceActivity: String
        @JvmName("balanceActivityPath") get() = getBalanceActivity()
    val bannerActivity: String
        @JvmName("bannerActivityPath") get() = getBannerActivity()
    val bootConnectionActivity: String
        @JvmName("bootConnectionActivityPath") get() = getBootConnectionActivity()
    val commonPictureWeb: String
        @JvmName("commonPictureWebPath") get() = getCommonPictureWeb()
    val commonWebActivity: String
        /**
         * Calls getCommonWebActivity with its default urlType of -1. A caller needing any other
         * urlType must call the function directly.
         */
        @JvmName("commonWebActivityPath") get() = getCommonWebActivity()
    val connectActivity: String
        @JvmName("connectActivityPath") get() = getConnectActivity()
    val contactUsActivity: String
        @JvmName("contactUsActivityPath") get() = getContactUsActivity()
    val countryCodeActivity: String
        @JvmName("countryCodeActivityPath") get() = getCountryCodeActivity()
    val countryListActivity: String
        @JvmName("countryListActivityPath") get() = getCountryListActivity()
    val couponActivity: String
        @JvmName("couponActivityPath") get() = getCouponActivity()
    val deviceDetailActivity: String
        @JvmName("deviceDetailActivityPath") get() = getDeviceDetailActivity()
    val deviceGuideWebActivity: String
        @JvmName("deviceGuideWebActivityPath") get() = getDeviceGuideWebActivity()
    val devicePageFragment: String
        @JvmName("devicePageFragmentPath") get() = getDevicePageFragment()
    val diyPackageActivity: String
        /**
         * The base returns an empty string here, because getDiyPackageActivity does.
         */
        @JvmName("diyPackageActivityPath") get() = getDiyPackageActivity()
    val eSIMGoodsActivity: String
        @JvmName("eSIMGoodsActivityPath") get() = getESIMGoodsActivity()
    val electronicHome: String
        @JvmName("electronicHomePath") get() = getElectronicHome()
    val emergencyNet: String
        @JvmName("emergencyNetPath") get() = getEmergencyNet()
    val exchangePointSuccessActivity: String
        @JvmName("exchangePointSuccessActivityPath") get() = getExchangePointSuccessActivity()
    val expiryPacketActivity: String
        @JvmName("expiryPacketActivityPath") get() = getExpiryPacketActivity()
    val faqActivity: String
        @JvmName("faqActivityPath") get() = getFaqActivity()
    val flowMigrateActivity: String
        @JvmName("flowMigrateActivityPath") get() = getFlowMigrateActivity()
    val goodList: String
        @JvmName("goodListPath") get() = getGoodList()
    val goodsDetailActivity: String
        @JvmName("goodsDetailActivityPath") get() = getGoodsDetailActivity()
    val historyTracker: String
        @JvmName("historyTrackerPath") get() = getHistoryTracker()
    val homeActivity: String
        /**
         * These properties are final, so a subclass overrides the getter function, not the
         * property. If a subclass returns "/x/home" from getHomeActivity, reading homeActivity on
         * that instance yields "/x/home" through virtual dispatch.
         */
        @JvmName("homeActivityPath") get() = getHomeActivity()
    val languageActivity: String
        @JvmName("languageActivityPath") get() = getLanguageActivity()
    val loginActivity: String
        @JvmName("loginActivityPath") get() = getLoginActivity()
    val mallSearch: String
        @JvmName("mallSearchPath") get() = getMallSearch()
    val messageCenterActivity: String
        @JvmName("messageCenterActivityPath") get() = getMessageCenterActivity()
    val modifyRecorder: String
        @JvmName("modifyRecorderPath") get() = getModifyRecorder()
    val myPacketActivity: String
        /**
         * This property and the other otaSim* properties read an empty string unless their getters
         * are overridden.
         */
        @JvmName("myPacketActivityPath") get() = getMyPacketActivity()
    val networkRepair: String
        @JvmName("networkRepairPath") get() = getNetworkRepair()
    val orderManagerActivity: String
        @JvmName("orderManagerActivityPath") get() = getOrderManagerActivity()
    val otaSimActivity: String
        @JvmName("otaSimActivityPath") get() = getOtaSimActivity()
    val otaSimDetailActivity: String
        @JvmName("otaSimDetailActivityPath") get() = getOtaSimDetailActivity()
    val otaSimEsimSettingActivity: String
        @JvmName("otaSimEsimSettingActivityPath") get() = getOtaSimEsimSettingActivity()
    val otaSimExpiryPaketListActivity: String
        @JvmName("otaSimExpiryPaketListActivityPath") get() = getOtaSimExpiryPaketListActivity()
    val otaSimExtensionActivity: String
        @JvmName("otaSimExtensionActivityPath") get() = getOtaSimExtensionActivity()
    val otaSimPackageDetailActivity: String
        @JvmName("otaSimPackageDetailActivityPath") get() = getOtaSimPackageDetailActivity()
    val otaSimPurchaseFrequencyActivity: String
        @JvmName("otaSimPurchaseFrequencyActivityPath") get() = getOtaSimPurchaseFrequencyActivity()
    val otaSimTwoInOneActivity: String
        @JvmName("otaSimTwoInOneActivityPath") get() = getOtaSimTwoInOneActivity()
    val packageList: String
        @JvmName("packageListPath") get() = getPackageList()
    val passwordActivity: String
        @JvmName("passwordActivityPath") get() = getPasswordActivity()
    val payActivity: String
        /**
         * Empty in the base. pendingActivity, two entries on, does return a constant.
         */
        @JvmName("payActivityPath") get() = getPayActivity()
    val pendingActivity: String
        @JvmName("pendingActivityPath") get() = getPendingActivity()
    val perTracker: String
        @JvmName("perTrackerPath") get() = getPerTracker()
    val personalCenterFragment: String
        @JvmName("personalCenterFragmentPath") get() = getPersonalCenterFragment()
    val personalizedServiceActivity: String
        @JvmName("personalizedServiceActivityPath") get() = getPersonalizedServiceActivity()
    val petMusic: String
        @JvmName("petMusicPath") get() = getPetMusic()
    val pointGoodsDetailActivity: String
        /**
         * Forwards to the expression-bodied getter whose type is inferred as String.
         */
        @JvmName("pointGoodsDetailActivityPath") get() = getPointGoodsDetailActivity()
    val privacyAgreementActivity: String
        @JvmName("privacyAgreementActivityPath") get() = getPrivacyAgreementActivity()
    val promotionActivity: String
        @JvmName("promotionActivityPath") get() = getPromotionActivity()
    val provisionActivity: String
        @JvmName("provisionActivityPath") get() = getProvisionActivity()
    val realNameVerify: String
        @JvmName("realNameVerifyPath") get() = getRealNameVerify()
    val receiveEmailActivity: String
        @JvmName("receiveEmailActivityPath") get() = getReceiveEmailActivity()
    val receiveMessageActivity: String
        @JvmName("receiveMessageActivityPath") get() = getReceiveMessageActivity()
    val receiveNotifyActivity: String
        @JvmName("receiveNotifyActivityPath") get() = getReceiveNotifyActivity()
    val rechargeCardActivity: String
        @JvmName("rechargeCardActivityPath") get() = getRechargeCardActivity()
    val rechargeCardSucActivity: String
        @JvmName("rechargeCardSucActivityPath") get() = getRechargeCardSucActivity()
    val sceneDescriptionActivity: String
        @JvmName("sceneDescriptionActivityPath") get() = getSceneDescriptionActivity()
    val sceneDetailActivity: String
        @JvmName("sceneDetailActivityPath") get() = getSceneDetailActivity()
    val settingAirplaneMode: String
        @JvmName("settingAirplaneModePath") get() = getSettingAirplaneMode()
    val settingsActivity: String
        @JvmName("settingsActivityPath") get() = getSettingsActivity()
    val simBenefitActivity: String
        @JvmName("simBenefitActivityPath") get() = getSimBenefitActivity()
    val simRoamActivity: String
        @JvmName("simRoamActivityPath") get() = getSimRoamActivity()
    val themeSwitchActivity: String
        @JvmName("themeSwitchActivityPath") get() = getThemeSwitchActivity()
    val touristDeviceActivity: String
        @JvmName("touristDeviceActivityPath") get() = getTouristDeviceActivity()
    val touristServiceActivity: String
        @JvmName("touristServiceActivityPath") get() = getTouristServiceActivity()
    val trackPetCall: String
        @JvmName("trackPetCallPath") get() = getTrackPetCall()
    val tracker: String
        /**
         * The property is plain tracker, so its JVM getter becomes trackerPath(). The other names
         * follow the same "Path" pattern.
         */
        @JvmName("trackerPath") get() = getTracker()
    val trackerCallLogActivity: String
        @JvmName("trackerCallLogActivityPath") get() = getTrackerCallLogActivity()
    val trackerCallTrainingActivity: String
        @JvmName("trackerCallTrainingActivityPath") get() = getTrackerCallTrainingActivity()
    val trackerFamilyGroupActivity: String
        @JvmName("trackerFamilyGroupActivityPath") get() = getTrackerFamilyGroupActivity()
    val trackerFamilyInvitationActivity: String
        @JvmName("trackerFamilyInvitationActivityPath") get() = getTrackerFamilyInvitationActivity()
    val trackerFamilyShareActivity: String
        @JvmName("trackerFamilyShareActivityPath") get() = getTrackerFamilyShareActivity()
    val trackerPetAddPetActivity: String
        @JvmName("trackerPetAddPetActivityPath") get() = getTrackerPetAddPetActivity()
    val trackerPlayerActivity: String
        @JvmName("trackerPlayerActivityPath") get() = getTrackerPlayerActivity()
    val trackerRequirementTrainingActivity: String
        @JvmName("trackerRequirementTrainingActivityPath") get() = getTrackerRequirementTrainingActivity()
    val trackerTrainingListActivity: String
        @JvmName("trackerTrainingListActivityPath") get() = getTrackerTrainingListActivity()
    val trackerVoiceCollectionActivity: String
        @JvmName("trackerVoiceCollectionActivityPath") get() = getTrackerVoiceCollectionActivity()
    val trackerVoiceCollectionExplainActivity: String
        @JvmName("trackerVoiceCollectionExplainActivityPath") get() = getTrackerVoiceCollectionExplainActivity()
    val trackerVoiceSendActivity: String
        @JvmName("trackerVoiceSendActivityPath") get() = getTrackerVoiceSendActivity()
    val trafficAccount: String
        @JvmName("trafficAccountPath") get() = getTrafficAccount()
    val trafficProtectionActivity: String
        @JvmName("trafficProtectionActivityPath") get() = getTrafficProtectionActivity()
    val trafficStatisticsActivity: String
        @JvmName("trafficStatisticsActivityPath") get() = getTrafficStatisticsActivity()
    val universalScanActivity: String
        @JvmName("universalScanActivityPath") get() = getUniversalScanActivity()
    val webMallActivity: String
        @JvmName("webMallActivityPath") get() = getWebMallActivity()
    val youZanActivity: String
        @JvmName("youZanActivityPath") get() = getYouZanActivity()
}
