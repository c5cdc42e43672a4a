/*
 * Central set of names passed between screens: string keys for Intent extras and bundles, integer
 * codes for page, agreement, bind and area types, and action strings. Sender and receiver must use
 * the same constant, because extras are matched by exact, case-sensitive key. Values are grouped
 * by feature in nested objects. Grouping does not make them distinct: a few keys in different
 * groups hold the same string and so address the same extra.
 */
package com.ixvonia.ui.common.constants

object IntentCode {
    /**
     * The TYPE_ values are distinct ints from 0 to 3, so a receiver can switch on them.
     */
    object CountryCodeSelectType {
        /**
         * 选取国家
         */
        const val TYPE_SELECT_COUNTRY_CODE = 0

        /**
         * 注册
         */
        const val TYPE_SELECT_REGISTER_AREA = 1

        /**
         * Value 2 sits between the register-area types. SOURCE_FROM_TYPE_FLUTTER below is also 0,
         * the same as TYPE_SELECT_COUNTRY_CODE, so the two can only be told apart by the extra key
         * they are stored under, not by value.
         */
        const val TYPE_SELECT_REGISTER_AREA_OLD_USER = 2

        /**
         * 游客-注册-选择地区
         */
        const val TYPE_SELECT_REGISTER_AREA_GUEST = 3

        /**
         * flutter 页面
         */
        const val SOURCE_FROM_TYPE_FLUTTER = 0
    }

    /**
     * Ten consecutive codes from 0 to 9, one per agreement page; a new type needs 10 or higher to
     * keep every value unique.
     */
    object PrivacyAndAgreementType{
        const val TYPE_USER_AGREEMENT = 0
        const val TYPE_PRIVACY_POLICY = 1
        const val TYPE_OPEN_SOURCE_STATEMENT = 2
        const val TYPE_AUTOMATIC_RENEWAL_OF_SERVICE_TERMS = 3
        const val TYPE_NOTICE_ON_CANCELLATION = 4
        const val TYPE_VPN  = 5
        const val TYPE_USER_UPLOAD_MUSIC_DECLARATION_AGREEMENT = 6
        const val TYPE_IN_FLIGHT_WIFI = 7
        const val TYPE_PERSONAL_INFO_COLLECTION_CHECKLIST = 8
        const val TYPE_THIRD_INFO_SHARED_LIST = 9
    }

    /**
     * String keys shared by many screens; each value is the literal name under which an extra is
     * put and read.
     */
    object Common {
        const val URL_TITLE = "url_title"
        const val URL_PATH = "url_path"
        const val PAGE_TYPE = "pageType"
        const val IS_SUPPORT_SKIN = "is_support_skin"
        const val INTENT_KEY_SOURCE_FROM = "source_from"
        const val INTENT_KEY_IMEI = "imei"
        const val INTENT_KEY_ONLINE = "online"
        const val INTENT_KEY_MANUAL_BIND = "NEED_MANUAL_BIND"
        const val INTENT_RECHARGE_DATA = "recharge_data"
        const val INTENT_KEY_SHOW_TOP = "show_top"
        const val OTA_ESIM_INFO = "esim_info"
        const val OTA_SIM_INFO = "sim_info"
        const val OTA_SIM_HAS_CONFIRMATION_CODE = "has_confirmation_code"
        const val OTA_SIM_NOT_DETAIL_PAGE = "sim_not_detail_page"
        const val OTA_SIM_ACTIVATION_CODE_DATA = "activation_code_data"
        const val PACKAGE_INFO = "package_info"
        const val INTENT_KEY_EXTERNAL_DATA_PKG = "external_data_pkg"
        const val INTENT_KEY_SERVICE_PKGS = "service_pkgs"
        const val INTENT_KEY_DATA_PKGS = "data_pkgs"
        const val INTENT_KEY_SMS_PKGS = "sms_pkgs"
        const val BIND_DEVICE_TYPE = "bind_device_type"
        const val BIND_SCENE_TYPE = "bind_scene_type"
        const val ORDER_REFRESH = "order_refresh"
        const val INTENT_KEY_FULL_URL = "full_url"
        const val INTENT_KEY_PART_URL = "part_url"
        const val INTENT_KEY_URL_TYPE = "url_type"
        const val INTENT_KEY_SELECT_COUNTRY_BUSINESS_TYPE = "selectCountryBusinessType"
        /**
         * Several keys here, like this one, use their own constant name as the string value.
         */
        const val INTENT_KEY_BUNDLE = "INTENT_KEY_BUNDLE"
        const val INTENT_KEY_GUEST_DATA = "INTENT_KEY_GUEST_DATA"
        const val RECORD_NEW_TIME = "record_new_time"
        const val IS_DETAIL_JUMP = "is_detail_jump"
        /**
         * Unlike its neighbours this is an Int value, 0, not a key string.
         */
        const val PAGE_TYPE_TRAINING_MANUAL = 0//训练手册
        const val INTENT_KEY_MIFI_RESTORE_DEVICE = "INTENT_KEY_MIFI_RESTORE_DEVICE"
        const val SIM_ICCID = "sim_iccid"
        /**
         * The two tourist keys share a comment but hold different strings, so device type and
         * title travel as separate extras.
         */
        const val INTENT_KEY_TOURIST_DEVICE_TYPE  = "INTENT_KEY_TOURIST_DEVICE_TYPE" // 从设备界面跳转至游客界面(苹果绑定eSIM返回设备界面状态)
        const val INTENT_KEY_TOURIST_DEVICE_TITLE  = "INTENT_KEY_TOURIST_DEVICE_TITLE" // 从设备界面跳转至游客界面(苹果绑定eSIM返回设备界面状态)
        const val INTENT_KEY_TRAFFIC_PROTECTION = "INTENT_KEY_TRAFFIC_PROTECTION"
        const val INTENT_KEY_TOURIST_SERVICE  = "INTENT_KEY_TOURIST_SERVICE" // 游客界面保号/流量包保护
        const val INTENT_KEY_TOURIST_ESIM_AUTO_EXPANDED  = "INTENT_KEY_TOURIST_ESIM_AUTO_EXPANDED"
        const val INTENT_KEY_POWER_OFF = "INTENT_KEY_POWER_OFF"
        const val INTENT_KEY_RESTART = "INTENT_KEY_RESTART"
        const val INTENT_KEY_MVNO_CODE = "INTENT_KEY_MVNO_CODE"//mvno code 用于获取专区信息
    }

    /**
     * Distinct ints from 0 to 4; the names mix camel case and upper case, but the values are
     * consecutive.
     */
    object BindDeviceType {
        const val DeviceActivity         =0
        const val PointOrRecharge        =1
        const val GoodsDetivity          =2
        const val WebVip                 =3//H5绑定设备
        const val TRACKER_ACTIVITY       = 4     // tracker页面
    }
    
    /**
     * Scope levels start at 1, so a zero value, such as an unset int read with a default of 0,
     * matches none of them.
     */
    object BelongTo {
        const val LOCAL       = 1  // 国內
        const val REGION      = 2  // 区域
        const val GLOBAL      = 3  // 全球

    }

    /**
     * Area types whose values equal their constant names; comparison is case-sensitive, so
     * "country" would not match COUNTRY.
     */
    object AreaType {
        const val COUNTRY = "COUNTRY"  // 国家/地区
        const val REGION = "REGION"  // 区域
    }

    /**
     * Keys for tracking, pet and training screens. PAY_IMEI, VIEW_REFERRER and GOODS_CODE hold the
     * same strings as Main.INTENT_KEY_PAY_IMEI, Main.INTENT_KEY_REFERRER and
     * Main.INTENT_KEY_GOODS_CODE, so an extra written with one is read by the other.
     */
    object Track {
        const val DEVICE_ISO2 = "deviceIso2"
        const val DEVICE_IMEI = "deviceImei"
        const val PAY_IMEI = "pay_imei"
        const val VIEW_REFERRER = "view_referrer"
        const val SCENE_TYPE = "SceneType"
        const val AUDIO_CALL = "audio_call"
        const val DEVICE_NAME = "deviceName"
        const val DEVICE_TYPE = "deviceType"
        const val GOODS_CODE = "goods_code"
        const val INFO_REFRESH = "info_refresh"
        const val IS_FROM_SPLASH = "is_from_splash"
        const val INTENT_KEY_TRAINING_TYPE = "training_type"
        const val INTENT_KEY_TRACKER_AUTO_SHOW_EDIT_PET_TYPE_DIALOG = "intent_key_tracker_auto_show_edit_pet_type_dialog"//是否从绑定用户页面跳转过来弹宠物类型dialog
        const val INTENT_KEY_TRACKER_INFO = "intent_key_tracker_info"
        const val INTENT_KEY_TRACKER_SUPPORT_TRAINING = "intent_key_tracker_support_training"
        const val INTENT_KEY_TRACKER_TRAINING_PET_TYPE = "intent_key_tracker_training_pet_type"
        const val INTENT_KEY_VOICEPRINT_PCM_FILE = "voiceprint_pcm_file"
        const val INTENT_KEY_VOICEPRINT_MP3_FILE = "voiceprint_mp3_file"
        const val INTENT_KEY_TRAINING_VIDEO = "training_video"
        const val INTENT_KEY_VIDEO_URL = "video_url"
        const val INTENT_KEY_VIDEO_TAG = "intent_key_video_tag"
        const val INTENT_KEY_TRAINING_VIDEO_LIST_JSON = "training_video_list_json"
        const val PET_PUSH_TYPE = "pet_push_type"
        const val PET_CALL_TYPE = "pet_call_type"
        const val PET_FRIEND_TYPE = "pet_friend_type"
        const val PET_FRIEND_IMEI = "pet_friend_imei"
        const val PET_ICON_URL = "pet_icon_url"
        const val PET_NICK_NAME = "pet_nick_name"
        const val PET_NAME = "pet_name"
        /**
         * Capitalised differently from its neighbours; since keys are case-sensitive, read and
         * write it only through this constant.
         */
        const val PET_CALL_TIMESTAMP = "Pet_Call_timestamp"
        const val PET_AUDIO_CALL_PUSH_TIMESTAMP = "push_timestamp"
        const val INTENT_KEY_UPGRADE_FLAG = "UPGRADE_FLAG"
    }

    /**
     * Intent action strings rather than extras keys; a sender's action must equal the receiver's
     * filter action exactly for delivery.
     */
    object Push {
        const val INTENT_PUSH_ACTION = "com.lanrotor.lansatra.push.action"
        const val INTENT_RECEIVE_PUSH_ACTION = "com.lanrotor.lansatra.receive.push"
    }

    /**
     * Search keys; the first three use their constant names as values, and the last two use short
     * snake-case strings.
     */
    object Search {
        const val INTENT_KEY_SEARCH_TYPE = "INTENT_KEY_SEARCH_TYPE"
        const val INTENT_KEY_SEARCH_KEYWORD = "INTENT_KEY_SEARCH_KEYWORD"
        const val INTENT_KEY_SEARCH_ISO2 = "INTENT_KEY_SEARCH_ISO2"
        const val INTENT_KEY_SWITCH_COUNTRY = "switch_country"
        const val INTENT_KEY_IS_NEED_CLOSED = "is_need_closed"
    }
    object Scene {
        const val SWITCH_SCENE_RESULT = "switch_scene_result"
    }

    /**
     * Mostly keys for returning a scan result; SCAN_RESULT_CODE is the only Int here, so it serves
     * as a code, not as a key.
     */
    object Scan {
        const val SCAN_LOGIN_CUSTOMER_ID = "intent_key_login_customer_id"
        const val SCAN_RESULT_CODE    = 10111
        const val SCAN_RESULT_IMEI    = "scan_result_imei"
        const val SCAN_RESULT_ICCID   = "scan_result_iccid"
        const val SCAN_RESULT_PWD     = "scan_result_pwd"
        const val SCAN_DEVICE_TYPE    = "intent_key_device_type"
        const val SCAN_RESULT = "scan_result"
        const val SCAN_TYPE = "scan_type"
    }

    /**
     * Personal-center keys plus ORDER_PAY_ACTION, which is an action-style string rather than a
     * plain key.
     */
    object Personal {
        const val PACKET_RELATION_ID = "personal_relation_id"
        const val PACKET_GOODS_IMEI = "personal_goods_imei"
        const val DEVICE_SUPPORT_BAIDU_MAP = "device_support_baidu_map"
        const val DEVICE_SHOW_GOOGLE_MAP = "device_show_google_map"
        const val DEVICE_SOCKET_CONNECTED = "device_socket_connected"
        const val ORDER_CATEGORYCODE = "personal_categoryCode"
        const val ORDER_ID = "personal_order_id"
        const val AIRPLANE_START_TIME = "airplane_start_time"
        const val AIRPLANE_TIME = "airplane_time"
        const val EMERGENCY_NET_LIMIT_TIME = "emergency_net_limit_time"
        const val LOGIN_MSG = "login_msg"
        const val WIFI_INFO = "wifi_info"
        const val PACKET_PKG_IN_USING = "personal_goods_in_using"
        const val ORDER_TYPE = "personal_order_type"
        const val ORDER_STATUS = "personal_order_status"
        const val ORDER_SN = "order_sn"
        const val KID_NETWORKING_CATORY_TYPE = "kid_networking_catory_type"
        const val KID_NETWORKING_MODE = "kid_networking_mode"
        const val DEVICE_ITEM = "device_item"
        const val YOU_ZAN_PAGE_URL = "you_zan_page_url"
        const val SHOW_ADD_ITEM = "showAddItem"
        const val ORDER_REFRESH_ORDER_LIST = "order_refresh_order_list"
        const val ORDER_PAY_ORDER_ID = "pay_order_id"
        const val ORDER_PAY_RESULT = "pay_result"
        const val ORDER_MANAGER_TAB_INDEX = "order_manager_tab_index"
        const val RECEIVE_MESSAGE_PARAM = "receive_message_param"
        const val ORDER_PAY_ACTION = "com.ixvonia.cloudsim.paySdk.action"
    }

    /**
     * Message keys; only MESSAGE_TOKEN is upper case, which matters because keys are matched
     * exactly.
     */
    object Growing {
        const val MESSAGE_TITLE = "message_title"
        const val MESSAGE_CONTENT = "message_content"
        const val MESSAGE_TOKEN = "MESSAGE_TOKEN"
    }
    /**
     * Purchase and main-page keys. INTENT_KEY_KEY_TYPE ("keyType") and INTENT_KEY_TYPE ("type")
     * are different keys despite their similar names.
     */
    object Main {
        const val INTENT_KEY_BUY_COUNT = "buyCount"
        const val INTENT_KEY_ISO2 = "iso2"
        const val INTENT_KEY_BUY_TERMINAL_TYPE = "buyTerminalType"
        const val INTENT_KEY_TERMINALTYPE = "terminalType"
        const val INTENT_KEY_DEVICE_MAC = "device_mac"
        const val INTENT_KEY_DEVICE_IMEI = "device_imei"
        const val INTENT_KEY_SOCKET_CONNECTED = "intent_key_socket_connected"
        const val INTENT_KEY_KEY_TYPE = "keyType"
        const val INTENT_KEY_TYPE = "type"
        const val INTENT_KEY_PAY_TYPE = "pay_type"
        const val INTENT_KEY_PAY_ICCID = "pay_iccid"
        const val INTENT_KEY_PAY_IMEI = "pay_imei"
        const val INTENT_KEY_PAY_EASY_BUY_GOODS_LIST = "intent_key_pay_easy_buy_goods_list"
        const val INTENT_KEY_REFERRER = "view_referrer"
        const val INTENT_KEY_CYS_ORDER_INFO = "cys_order_info"
        const val INTENT_KEY_PRECAL_ACTCODE = "precal_actcode"
        const val INTENT_KEY_GOODS_CODE = "goods_code"
        const val INTENT_KEY_GOODS_TYPE = "goods_type"
        const val INTENT_KEY_GOODS_NAME = "goods_name"
        const val INTENT_KEY_GOODS_POINTS = "goods_points"
        const val INTENT_KEY_GOODS_PERIOD = "goods_period"
        const val INTENT_KEY_GOODS_ACTIVE = "goods_active"
        const val INTENT_KEY_GOODS_EXPIRY_TIME = "goods_expiry_time"
        const val INTENT_KEY_GOODS_REMAIN_TIME = "goods_remain_time"
        const val INTENT_KEY_TITLE = "title"
        /**
         * The value ends with a space, so only this constant matches it; a retyped literal without
         * the space finds no extra.
         */
        const val INTENT_KEY_LOGIN_FROM_GOODS_DETAILS = "login_from_goods_details "
        const val INTENT_KEY_FROM_SPLASH = "from_splash"
        const val INTENT_KEY_RETENTION = "retention"
        const val INTENT_KEY_SALES = "sales"
        const val INTENT_KEY_SUB_SALES= "sub_sales"

    }
}
