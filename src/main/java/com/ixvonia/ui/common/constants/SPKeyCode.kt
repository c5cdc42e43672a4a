/*
 * Gathers the text names under which values are stored, with related names grouped into nested
 * objects for account, messages, network, skin, remote config and tracking. A few entries are Int
 * or string values kept beside the keys rather than keys themselves. Each entry is a const val, so
 * its text is copied into every caller at compile time, and data saved under an old text is not
 * found once that text changes.
 */
package com.ixvonia.ui.common.constants

/**
 *  描述：存储SP使用的key
 */
object SPKeyCode {
    const val KEY_LANGUAGE = "language"
    const val LOGIN_DATA = "LOGIN_DATA"
    const val LAST_MESSAGE_ID = "Last_lessage_id"
    const val PUSH_KEY = "push_key"
    const val TO_NEWS_CENTER = "TO_NEWS_CENTER"

    /**
     * Ends in an underscore, as KEY_SWITCH_PERSONALIZED_SERVICE does, so any part appended to it
     * stays separated from the base text and each appended part yields its own key.
     */
    const val KEY_PERMISSION_VALIDITY = "key_permission_validity_"
    const val KEY_CLOSE_VPN = "key_close_vpn"
    const val KEY_OPEN_VPN = "key_open_vpn"
    const val KEY_GOOGLE_PLAY_REVIEW = "key_google_play_review"

    const val SP_HOME_GUIDE = "sp_home_guide"
    const val SP_FIRST_START = "sp_first_start"
    const val SP_COUPON_COUNT = "personal_coupon_count"
    const val KEY_WITHDRAW_AUTH = "KEY_WITHDRAW_AUTH"
    const val SP_NEW_MESSAGE_HOME_RED_POINT = "NEW_MESSAGE_HOME_RED_POINT"
    const val KEY_SWITCH_IS_CHECKED = "isChecked"

    /**
     * This is a string key, but the five entries after it are plain Int values 0 to 4, one per
     * home page item, and must stay distinct from each other.
     */
    const val HOME_PAGE_ITEM_POSITION = "home_page_item_position"
    const val HOME_PAGE_ITEM_MAIN = 0
    const val HOME_PAGE_ITEM_DEVICE = 1
    const val HOME_PAGE_ITEM_FLOW_STORE = 2
    const val HOME_PAGE_ITEM_STORE = 3
    const val HOME_PAGE_ITEM_MINE = 4
    /**
     * Its key text says goods rather than store service, so search stored data by the string
     * value, not by the constant name.
     */
    const val HOME_PAGE_STORE_SERVICE_ITEM_POSITION = "home_page_goods_item_position"

    const val VPN_ZONE_TITLE = "VPN_Zone_title"
    const val VPN_ZONE_NAME = "VPN_Zone_name"
    const val SP_SELECT_DEVICE_IMEI = "sp_select_device_imei"
    const val SP_ABSTRACT_DEVICE_IMEI = "abstract_device_imei"
    const val SP_ABSTRACT_SIM_IMEI = "abstract_sim_imei"
    const val SP_VPN_CATEGORY_CODE = "categoryCode"

    const val SP_LANSATRA_DEVICE_SN = "lansatra_device_sn"
    const val PENDING_PUSH_RECEIPT_QUEUE = "pending_push_receipt_queue"
    const val SP_LANSATRA_DEVICE_REAL_IMEI = "lansatra_device_real_imei"
    const val KEY_DEEP_LINK_URL = "key_deep_link_url"

    const val KEY_ONLINE_USER_ID = "key_online_user_id"
    /**
     * The trailing space belongs to the key, so a retyped login_form_goods_bean without it names a
     * different entry.
     */
    const val Cache_MEMORY_KEY_LOGIN_FORM_GOODS_CODE = "login_form_goods_bean "

    const val CONNECT_TYPE = "connect_type"
    /**
     * A value rather than a key: the bare language code zh, which matches none of the
     * region-qualified tags in LanguageType.
     */
    const val DEFAULT_LANGUAGE = "zh"

    const val SP_ESIM_KEY_TYPE = "sp_esim_key_type"
    const val SP_ESIM_ISO2 = "sp_esim_key_iso2"
    const val SP_ESIM_TITLE = "sp_esim_title"
    const val KEY_PAY_ESIM_DIALOG_VALIDITY = "key_esim_dialog_validity"

    const val SP_HAD_SHOW_POSITIONING_DEVIATION_TIPS = "sp_had_show_positioning_deviation_tips"

    object Account {
        const val KEY_SWITCH_PERSONALIZED_SERVICE = "switch_personalized_service_"

    }

    object MessageSettings {
        const val KEY_NOTIFICATION_TIP_DIALOG = "key_notification_tip_dialog"
        const val KEY_RECEIVE_NOTIFY = "receive_notify"
        const val KEY_RECEIVE_EMAIL = "receive_email"
    }

    /**
     * Each key text here is the lowercase form of the constant name without its KEY_ prefix,
     * unlike MessageSettings, whose texts keep key_ where the name has it.
     */
    object NetSettings {
        const val KEY_AUTO_SWITCH_PACKAGE = "auto_switch_package"
        const val KEY_BOOT_CONNECTION = "boot_connection"
        const val KEY_OCCUPY_SLOT = "occupy_slot"
        const val KEY_SIM_ROAM = "sim_roam"
        const val KEY_SPECIAL_LINE = "special_line"
        const val KEY_TRAFFIC_ACCOUNT = "traffic_account"
        const val KEY_TRAFFIC_PROTECTION = "traffic_protection"
    }

    object Skin {
        const val SKIN_MODE = "skin_mode"
        object Mode {
            const val SKIN_MODE_LIGHT = 0 //浅色
            const val SKIN_MODE_DARK = 1//深色
            const val SKIN_MODE_SVIP = 2//SVIP
            /**
             * Default is -1, outside the 0 to 2 range of the explicit modes, so it can never be
             * mistaken for one of them.
             */
            const val SKIN_MODE_DEFAULT = -1//系统
        }
    }

    object Config {
        /**
         * ETag keys come in ON and OFF pairs for device, connect, home and my, plus two bottom
         * keys for home, and each key text equals its constant name.
         */
        const val DEVICE_ON_ETAG = "DEVICE_ON_ETAG"
        const val DEVICE_OFF_ETAG = "DEVICE_OFF_ETAG"
        const val CONNECT_ON_ETAG = "CONNECT_ON_ETAG"
        const val CONNECT_OFF_ETAG = "CONNECT_OFF_ETAG"
        const val HOME_ON_ETAG = "HOME_ON_ETAG"
        const val HOME_OFF_ETAG = "HOME_OFF_ETAG"
        const val MY_ON_ETAG = "MY_ON_ETAG"
        const val MY_OFF_ETAG = "MY_OFF_ETAG"
        const val HOME_BOTTOM_ETAG = "HOME_BOTTOM_ETAG"
        const val HOME_CONNECT_BOTTOM_ETAG = "HOME_CONNECT_BOTTOM_ETAG"
        const val HIDE_BLE_PERMISSION_DIALOG = "HIDE_BLE_PERMISSION_DIALOG"
        const val HIDE_MAPS_LOCATION_PERMISSION_TIPS = "HIDE_MAPS_LOCATION_PERMISSION_TIPS"
        const val HIDE_DEVICE_POWER_SAVE_TIPS = "HIDE_DEVICE_POWER_SAVE_TIPS"
        const val SHOW_DEVICE_MANAGE_TIPS = "SHOW_DEVICE_MANAGE_TIPS"
        /**
         * Unlike the uppercase keys around them, these three pet training keys are lowercase, so
         * their text cannot be rebuilt from the constant name.
         */
        const val PET_CAT_TRAINING_LETTER_BANNER = "pet_cat_training_letter_banner"
        const val PET_TRAINING_GUIDE_IS_FIRST_OPEN = "pet_training_guide_is_first_open"
        const val PET_TRAINING_LETTER_BANNER = "pet_training_letter_banner"
        const val UPDATE_CONFIG_TIME = "UPDATE_CONFIG_TIME"

        const val URL_TAG = "URL_TAG"
        const val BASE_URL = "BASE_URL"
        const val BASE_URL_CN = "BASE_URL_CN"
        const val BASE_URL_AE = "BASE_URL_AE"
        const val PAY_BASE_URL = "PAY_BASE_URL"
        const val PET_BBS_BASE_URL = "PET_BBS_BASE_URL"
        const val MP_BASE_URL = "MP_BASE_URL"
        const val OTA_UPDATEPATCH_URL = "OTA_UPDATEPATCH_URL"

        const val SID_UI = "SID_UI"
        const val SID_SERVICE = "SID_SERVICE"
        const val UPGRADE_URL = "UPGRADE_URL"
        const val DSDA_TERMINAL_TYPE = "DSDA_TERMINAL_TYPE"
        /**
         * Its key text lacks the _URL ending of the constant name.
         */
        const val DSDA_TERMINALTYPE_LIST_URL = "DSDA_TERMINALTYPE_LIST"

        const val PET_TRAINING_GUIDE_OPEN_TIMES = "PET_TRAINING_GUIDE_OPEN_TIMES"
        const val REAL_NAME_URL = "REAL_NAME_URL"
        const val GUEST_STATE_ISO2 = "GUEST_STATE_ISO2"
        const val SP_SEED_NETWORK_LIMIT_BY_UID_AND_IP = "SP_SEED_NETWORK_LIMIT_BY_UID_AND_IP"
        /**
         * These two hold the type values DSDA and ESIM rather than key names.
         */
        const val TYPE_DSDA = "DSDA"
        const val TYPE_ESIM = "ESIM"
        const val PRIVACY_AGREE_VERSION = "privacy_agree_version"
        /**
         * Key texts switch to camelCase here, unlike the lowercase version key just above.
         */
        const val PRIVACY_AGREE_STATE = "privacyAgreeState"
        const val PRIVACY_AGREE_STATE_UPDATE = "privacyAgreeStateUpdate"//升级前是否本地同意
        const val BLE_SCAN_FAILED_APPLICATION_REGISTRATION_FAILED =
            "BLE_SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"

        //是否支持登录框
        const val SUPPORT_AUTHENTICATION = "SUPPORT_AUTHENTICATION"

        /**
         * 是否支持个人余额功能
         */
        const val SUPPORT_PERSONAL_YUE = "SUPPORT_PERSONAL_YUE"

        /**
         * 个人优惠券功能
         */
        const val SUPPORT_PERSONAL_COUPON = "SUPPORT_PERSONAL_COUPON"

        /**
         * 是否支持未登录只显示网络不提供连接功能, 不支持直接跳登录页面
         */
        const val SUPPORT_LOGIN_WITHOUT_ACCOUNT = "SUPPORT_LOGIN_WITHOUT_ACCOUNT"

        /**
         * 埋点: 游客账号标记
         */
        const val LOGIN_TYPE_GUEST = "login_type_guest"

        // 游客id: 用来区分普通用户id
        const val LOGIN_CUSTOMER_ID = "LOGIN_CUSTOMER_ID"

        const val DROP_OFF_ACTIVITY_LAST_SHOW_TIME = "DROP_OFF_ACTIVITY_LAST_SHOW_TIME"
    }

    object Tracker {
        /**
         * Both tracker keys are lowercase and keep the key_ prefix of their constant names in
         * their text.
         */
        const val KEY_SEARCH_COUNTDOWN_TIME = "key_search_countdown_time"
        const val KEY_TRAINING_FUNCTION_SHAKE_ANIM_TIMES = "key_training_function_shake_anim_times"
    }
}
